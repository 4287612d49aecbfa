/*
 * On click, opens the member profile for userInfo's virtual uid, taking the context from
 * binding.constraintRoot rather than the clicked view. Type 0 and any other type behave
 * identically.
 */
package com.sylabex.party.message.custom

import android.view.View
import app.ui.binding.MultiLayoutBinding3
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper

class RowProfileClickListener(
    val binding: MultiLayoutBinding3,
    val userInfo: UserInfo,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(binding.constraintRoot.context, userInfo.virtual_uid, true)
            }
            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(binding.constraintRoot.context, userInfo.virtual_uid, true)
            }
        }
    }
}
