package mic

import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.party.PartySession
import com.sylabex.party.manager.PartyRoomState
import tracker.ActivityTracker

/**
 * The record-audio answer for a host or admin entering a nearly empty room: once granted
 * (result 0) they take the first empty seat; a refusal leaves them off the mic.
 */
class TakeMicPermissionCallback(
    private val roomManager: PartyRoomState,
    private val session: PartySession,
    private val source: Int
) : PermissionCancelListener {
    override fun onResult(result: Int) {
        if (result == 0) session.takeFirstEmptyMic(ActivityTracker.topActivity())
    }
}
