/*
 * Handles a failed invite request. It resets the fragment's requesting flag, logs the error, then
 * restarts the new-user invite countdown.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.ofo.network.LitNetError

internal class InviteFailureHandler(
    private val fragment: PartyHomeFragment,
) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        fragment.requesting = false
        Log.d("NewUserInviteDbg", "getToprizzRecPartyInvite failed: ${e.message}")
        fragment.restartNewUserInviteCountdown()
    }
}
