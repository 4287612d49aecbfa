/*
 * Opens a member's profile dialog when a member item is clicked, using the item root layout's
 * context and the user's virtual_uid.
 */
package com.sylabex.party.message.custom

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper
import databinding.MemberItemBinding

class ProfileClickListener(
    val binding: MemberItemBinding,
    val userInfo: UserInfo,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both branches make the same call, so every type value opens the profile the same way.
        when (type) {
            0 -> {
                val linearLayout = binding.rootLayout
                PartyDialogHelper.showMemberProfileDefaultSource(
                    linearLayout.context,
                    userInfo.virtual_uid, true
                )
            }

            else -> {
                val linearLayout = binding.rootLayout
                PartyDialogHelper.showMemberProfileDefaultSource(
                    linearLayout.context,
                    userInfo.virtual_uid, true
                )
            }
        }
    }
}
