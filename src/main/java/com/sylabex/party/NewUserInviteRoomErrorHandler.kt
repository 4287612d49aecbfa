/*
 * When resolving the room for the new-user invite fails, shows the dialog with the original invite
 * room if the owner says the countdown should start, and otherwise restarts the countdown.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.PartyRoom

internal class NewUserInviteRoomErrorHandler(
    private val owner: PartyHomeFragment,
    private val inviteRoom: PartyRoom
) : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        Log.d("NewUserInviteDbg", "resolve display room failed: ${it.message}")
        if (owner.shouldStartNewUserInviteCountdown()) {
            owner.showNewUserInviteDialog(inviteRoom)
        } else {
            owner.restartNewUserInviteCountdown()
        }
    }
}
