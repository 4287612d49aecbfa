/*
 * Opens a party member's profile when the avatar is tapped, using the avatar view's context. Type
 * 0 uses the default-source profile call, and every other type uses the call tagged with the
 * "online_users" source.
 */
package com.sylabex.party.dialog.member

import android.view.View
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.entity.PartyMember

class MemberAvatarClickListener(private val avatarView: FrameAvatarView, private val member : PartyMember, private val type : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(avatarView.context, member.user_info.virtual_uid, true)
            }

            else -> {
                PartyDialogHelper.showMemberProfile(avatarView.context, member.user_info.virtual_uid, "online_users", true)
            }
        }
    }
}
