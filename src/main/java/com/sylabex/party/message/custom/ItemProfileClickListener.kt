package com.sylabex.party.message.custom

import android.view.View
import app.ui.binding.UserInfoHeaderBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper

/**
 * Opens the member profile for userInfo's virtual uid. Both type branches act the same, and the
 * context comes from the row (binding.root), not the clicked view.
 */
class ItemProfileClickListener(
    val binding: UserInfoHeaderBinding,
    val userInfo: UserInfo,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(binding.root.context, userInfo.virtual_uid, true)
            }
            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(binding.root.context, userInfo.virtual_uid, true)
            }
        }
    }
}
