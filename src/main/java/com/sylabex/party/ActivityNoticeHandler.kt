/*
 * Forwards each emitted notice list to the room binding's function container for display.
 */
package com.sylabex.party

import app.ui.binding.PartyRoomBinding
import com.sylabex.party.entity.ActivityNoticeInfo

/**
 * Passes the activity notices to the function bar.
 */
internal class ActivityNoticeHandler(
    private val activity: PartyChatActivity
) : (List<ActivityNoticeInfo>) -> Unit {
    /**
     * The cast assumes the activity's binding is a PartyRoomBinding; any other binding throws
     * ClassCastException.
     */
    override fun invoke(notices: List<ActivityNoticeInfo>) {
        (activity.binding as PartyRoomBinding).funcContainer.updateActivityNotice(notices)
    }
}
