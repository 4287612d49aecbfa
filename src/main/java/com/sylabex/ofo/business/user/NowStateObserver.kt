/*
 * Drives the party entry on the profile from a NowStateInfo. A missing virtual avatar hides the
 * whole entry. An avatar without a party shows only the avatar, plus an online badge when online
 * is true. An avatar with a party also shows the room label and avatar background, makes the entry
 * clickable and starts the leading icon animation.
 */
package com.sylabex.ofo.business.user

import android.graphics.drawable.AnimationDrawable
import android.view.View
import app.image.loadImageSimple
import com.sylabex.party.findmyone.NowStateInfo

internal class NowStateObserver(
    private val activity: NewUserInformationActivity
) : (NowStateInfo) -> Unit {

    override fun invoke(nowStateInfo: NowStateInfo) {
        // The previous listener is cleared first, so an update without a party leaves the entry
        // not clickable.
        activity.binding.clParty.setOnClickListener(null)
        if (nowStateInfo.virtual_avatar.isNullOrEmpty()) {
            activity.binding.clParty.visibility = View.GONE
            activity.binding.bgPartyEntryShadow.visibility = View.GONE
            return
        }
        activity.binding.bgPartyEntryShadow.visibility = View.VISIBLE
        activity.binding.clParty.visibility = View.VISIBLE
        // These sub-views are reset to hidden on every update, and the branches below re-show only
        // what applies.
        activity.binding.ivOnline.visibility = View.GONE
        activity.binding.ivAvatarBg.visibility = View.GONE
        activity.binding.roomTv.visibility = View.GONE
        activity.binding.ivAvatar.loadImageSimple(nowStateInfo.virtual_avatar)
        if (nowStateInfo.now_party_id.isNullOrEmpty()) {
            // The online badge appears only when there is no party id.
            if (nowStateInfo.online) {
                activity.binding.ivOnline.visibility = View.VISIBLE
            }
            return
        }
        // The click listener gets this state and the index 0.
        activity.binding.clParty.setOnClickListener(NowStateClickListener(nowStateInfo, 0))
        activity.binding.ivAvatarBg.visibility = View.VISIBLE
        activity.binding.roomTv.visibility = View.VISIBLE

        (activity.binding.leadingIcon.drawable as? AnimationDrawable)?.start()
    }
}
