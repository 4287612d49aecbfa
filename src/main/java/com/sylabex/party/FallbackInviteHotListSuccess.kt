/*
 * Turns a fallback hot-party list into a new-user invite. It stops if the fragment no longer wants
 * the countdown, then picks a room. It shows the invite dialog for that room, or restarts the
 * countdown when the list has no rooms.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.party.entity.PartyListResult

internal class FallbackInviteHotListSuccess(private val fragment: PartyHomeFragment) : (PartyListResult) -> Unit{

    override fun invoke(res: PartyListResult) {
        // Rechecked after the request returns; leaving here neither shows a dialog nor restarts
        // the countdown.
        if (!fragment.shouldStartNewUserInviteCountdown()) return
        // Prefer the first unlocked room, otherwise take the first room at all
        val firstRoom = res.parties_info.firstOrNull { !it.is_locked } ?: res.parties_info.firstOrNull()
        // For example, rooms [locked A, unlocked B] yield B, and [locked A] yields A, so only an
        // empty list reaches this branch.
        if (firstRoom == null) {
            Log.d("NewUserInviteDbg", "hot list empty in fallback, restart countdown")
            fragment.restartNewUserInviteCountdown()
            return
        }
        Log.d("NewUserInviteDbg", "fallback show by hot list top1 roomId=${firstRoom.id} locked=${firstRoom.is_locked}")
        fragment.showNewUserInviteDialog(firstRoom)
    }

}
