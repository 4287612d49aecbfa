/*
 * Handles the follow party card's two buttons: switchId 0 is close and any other id is follow.
 * Each handler first sets the view to not clickable, then dismisses the popup and sets
 * Router2.followFreezeUntil to now plus the configured minutes times 60000 ms. It tracks the
 * button's event and posts a ClickableViewRunnable after 500 ms. The follow path acts only when
 * the current activity is a PartyChatActivity.
 */
package com.sylabex.party.view

import util.Router2
import android.view.View
import androidx.work.n_2
import com.sylabex.config.AppConfigManager
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.medal.ClickableViewRunnable
import tracker.ActivityTracker

class PopupClickListener(val view: View,
                         val popup: FollowPartyCardPopup,
                         val switchId: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (switchId) {
            // takeIf makes taps a no-op while the view is not clickable. The flag is cleared
            // before any other step, so a second tap in that window does nothing.
            0 -> view.takeIf { f -> f.isClickable }?.run {
                isClickable = false
                popup.dismiss()
                // the follow popup stays frozen for the configured minutes
                Router2.followFreezeUntil = System.currentTimeMillis() + AppConfigManager.getAppConfig().party_follow_freeze_minutes_close * 60000
                // The close event is tracked after the freeze time is written.
                val event = n_2.f()
                event.setPageName("follow_party_popup_card")
                event.setPageElement("close")
                event.track()
                postDelayed(ClickableViewRunnable(this, 20), 500)
            }
            else -> view.takeIf { f -> f.isClickable }?.run {
                isClickable = false
                (ActivityTracker.getCurrentActivity() as? PartyChatActivity)
                    ?.run {
                        // The follow request uses the current room's id and names the popup card
                        // as its source.
                        partyChatModel.followParty(partyRoom.id, "follow_party_popup_card", true)
                        popup.dismiss()
                        // For example, a setting of 10 minutes gives now + 600000 ms.
                        Router2.followFreezeUntil = System.currentTimeMillis() + AppConfigManager.getAppConfig().party_follow_freeze_minutes_follow * 60000
                    }
                // The follow event is tracked even when no PartyChatActivity was found and nothing
                // was followed.
                val event = n_2.f()
                event.setPageName("follow_party_popup_card")
                event.setPageElement("follow")
                event.track()
                postDelayed(ClickableViewRunnable(this, 21), 500)
            }
        }
    }

}
