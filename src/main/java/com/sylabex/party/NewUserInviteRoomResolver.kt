package com.sylabex.party

import android.util.Log
import com.sylabex.party.entity.PartyListResult
import com.sylabex.party.entity.PartyRoom

internal class NewUserInviteRoomResolver(
    private val owner: PartyHomeFragment,
    private val inviteRoom: PartyRoom
) : Function1<PartyListResult, Unit> {
    override fun invoke(it: PartyListResult) {
        // Checked again when the response arrives. If it is false, no dialog is shown.
        if (!owner.shouldStartNewUserInviteCountdown()) {
            return
        }
        val partiesInfo = it.parties_info
        val latestTarget = partiesInfo.firstOrNull { room ->
            room.id == inviteRoom.id && !room.is_locked
        }
        val fallbackTop1 = partiesInfo.firstOrNull { room ->
            !room.is_locked
        } ?: partiesInfo.firstOrNull()
        // Order is the invited room if unlocked, then the first unlocked room, then the firstOrNull
        // value, then inviteRoom. For example, [A locked, B, invite locked] gives B.
        val displayRoom = latestTarget ?: fallbackTop1 ?: inviteRoom
        Log.d(
            "NewUserInviteDbg",
            "resolve display room latestTarget=${latestTarget?.id} fallbackTop1=${fallbackTop1?.id} final=${displayRoom.id}"
        )
        owner.showNewUserInviteDialog(displayRoom)
    }
}
