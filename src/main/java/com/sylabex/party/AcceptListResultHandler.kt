/*
 * Chooses the room to open once the party list has been re-queried for an accepted invite, and
 * logs every candidate under one debug tag. Only a non-null choice reaches openRoomFromRecommend;
 * otherwise nothing happens.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.party.entity.PartyListResult
import com.sylabex.party.entity.PartyRoom

internal class AcceptListResultHandler(
    private val inviteRoom: PartyRoom,
    private val fragment: PartyHomeFragment,
) : (PartyListResult) -> Unit {
    override fun invoke(res: PartyListResult) {
        val parties = res.parties_info
        // Prefer the invited room if still open, then the first open room, then the first room.
        val latestTarget = parties.firstOrNull { it.id == inviteRoom.id && !it.is_locked }
        // This can still be a locked room when every listed room is locked. For example, with [A
        // locked, B locked] and the invite for C, the result is A.
        val fallbackTop1 = parties.firstOrNull { !it.is_locked }
            ?: parties.firstOrNull()
        val finalTarget = latestTarget ?: fallbackTop1
            ?: inviteRoom.takeIf { !it.is_locked }
        Log.d(
            "NewUserInviteDbg",
            "accept fallback latestTarget=${latestTarget?.id} " +
                    "fallbackTop1=${fallbackTop1?.id} final=${finalTarget?.id}"
        )
        if (finalTarget != null) {
            fragment.openRoomFromRecommend(finalTarget)
        }
    }
}
