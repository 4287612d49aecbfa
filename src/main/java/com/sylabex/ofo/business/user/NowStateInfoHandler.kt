/*
 * Stores the user's current state on the activity and draws the party entry from it. The entry is
 * hidden when there is no virtual avatar. Otherwise it shows the avatar together with either a
 * clickable party badge or an online dot.
 */
package com.sylabex.ofo.business.user

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.sylabex.party.findmyone.NowStateInfo
import image.ImageLoader

class NowStateInfoHandler(private val activity: UserInformationActivity) :
    (NowStateInfo?) -> Unit {
    override fun invoke(nowState: NowStateInfo?) {
        activity.nowStateInfo = nowState
        // Cleared first so that a click target from a previous state does not carry over into this
        // one.
        activity.binding.clParty.setOnClickListener(null)
        // nowState must be non-null; the assertion throws otherwise.
        if (!nowState!!.virtual_avatar.isNullOrEmpty()) {
            activity.binding.bgPartyEntryShadow.visibility = View.VISIBLE
            activity.binding.clParty.visibility = View.VISIBLE
            // The party and online indicators start hidden and only the matching branch below
            // shows them again.
            activity.binding.ivOnline.visibility = View.GONE
            activity.binding.ivAvatarBg.visibility = View.GONE
            activity.binding.roomTv.visibility = View.GONE
            val ivAvatar = activity.binding.ivAvatar
            ImageLoader.loadImageSimple(nowState.virtual_avatar, ivAvatar)
            if (!nowState.now_party_id.isNullOrEmpty()) {
                activity.binding.clParty.setOnClickListener(
                    NowStateClickListener(
                        nowState,
                        1
                    )
                )
                activity.binding.ivAvatarBg.visibility = View.VISIBLE

                activity.binding.roomTv.visibility = View.VISIBLE
                val background = activity.binding.ivIcon.drawable
                // Only an animated drawable is started.
                if (background is AnimationDrawable) {
                    background.start()
                }
            } else {
                // The online dot is shown only when no party is active.
                if (nowState.online) {
                    activity.binding.ivOnline.visibility = View.VISIBLE
                }
            }
        } else {
            activity.binding.clParty.visibility = View.GONE
            activity.binding.bgPartyEntryShadow.visibility = View.GONE
        }
    }
}
