/*
 * Handles taps on a broadcast item in the party chat. With type 0 it sends a single congratulation
 * message into the current session and tracks an event. Any other type opens the party room given
 * by the broadcast.
 */
package com.sylabex.party.message.custom

import android.view.View
import androidx.work.n_2
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.BroadcastInfo
import util.AppRouter

class BroadcastClickListener(val info: BroadcastInfo, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            // The flag is set only after sending, so later taps on the same info do nothing;
            // nothing here resets it.
            if (!info.is_clicked) {
                // With no current session the safe call skips the send, but the event is still
                // tracked and the flag still set.
                PartyModel.getInstance().currentSession?.sendNormalMessage("Congrats\uff01That's awesome\uff01", true)
                val event = n_2.f()
                event.setPage("party_room")
                event.setAction("congrats_outfit")
                event.setCampaign("party")
                event.track()
                info.is_clicked = true
            }
        } else {
            // Every nonzero type lands here, with from_party passed as the room id.
            AppRouter.build("/party/room")
                .putExtra("id", info.from_party)
                .putExtra("fromParam", "outfit_public_screen")
                .start(null)
        }
    }
}
