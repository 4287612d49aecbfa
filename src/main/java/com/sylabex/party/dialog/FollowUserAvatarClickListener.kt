/*
 * Handles clicks on a followed user's avatar by opening that member's profile, keyed by
 * user_info.virtual_uid, with the avatar view supplying the Context for PartyDialogHelper.
 */
package com.sylabex.party.dialog

import android.view.View
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.PartyFollowUser

class FollowUserAvatarClickListener constructor(
    private val anchor: FrameAvatarView,
    private val member: PartyFollowUser,
    // Every variant opens the member's profile
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(anchor.context, member.user_info.virtual_uid, true)
            }
        }
    }
}
