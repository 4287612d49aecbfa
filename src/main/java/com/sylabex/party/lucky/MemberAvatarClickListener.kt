/*
 * Opens the member profile for the user's virtual_uid, using the context of the binding's root;
 * the chat row uses mode 0 for the avatar and mode 1 for the name, and both modes make the same
 * call.
 */
package com.sylabex.party.lucky

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper
import app.ui.binding.AvatarCardBinding

class MemberAvatarClickListener(
    private val binding: AvatarCardBinding,
    private val userInfo: UserInfo,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    binding.root.context,
                    userInfo.virtual_uid,
                    true,
                )
            }

            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    binding.root.context,
                    userInfo.virtual_uid,
                    true,
                )
            }
        }
    }
}
