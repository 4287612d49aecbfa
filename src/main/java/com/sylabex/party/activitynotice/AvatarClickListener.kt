/*
 * Click handler that opens the profile dialog of the user behind a tapped avatar, using the avatar
 * view's context and the user's virtual_uid.
 */
package com.sylabex.party.activitynotice

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.dialog.PartyDialogHelper

class AvatarClickListener(
    val avatarView: FrameAvatarView,
    val userInfo: UserInfo, val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // All four branches, else included, make the identical call with the flag true, so every
        // type value ends in the same profile dialog.
        when (type) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    avatarView.context,
                    userInfo.virtual_uid,
                    true
                )
            }

            1 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    avatarView.context,
                    userInfo.virtual_uid,
                    true
                )
            }
            2 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    avatarView.context,
                    userInfo.virtual_uid,
                    true
                )
            }
            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    avatarView.context,
                    userInfo.virtual_uid,
                    true
                )
            }
        }
    }
}
