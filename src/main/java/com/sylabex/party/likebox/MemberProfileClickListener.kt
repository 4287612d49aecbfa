/*
 * When tapped, opens the member profile for userInfo's virtual_uid, using the context of the
 * binding's root view. Both branches run the same call, so the tag makes no difference to the
 * result.
 */
package com.sylabex.party.likebox

import android.view.View
import app.ui.binding.MultiTypeBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper

class MemberProfileClickListener(
    private val binding: MultiTypeBinding,
    private val userInfo: UserInfo,
    private val tag: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                val context = binding.constraintRoot.context
                PartyDialogHelper.showMemberProfileDefaultSource(context, userInfo.virtual_uid, true)
            }
            else -> {
                val context = binding.constraintRoot.context
                PartyDialogHelper.showMemberProfileDefaultSource(context, userInfo.virtual_uid, true)
            }
        }
    }
}
