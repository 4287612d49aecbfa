/*
 * Handles a failed fallback hot-list request by logging the error message and restarting the
 * fragment's new-user invite countdown.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.ofo.network.LitNetError

internal class FallbackInviteHotListError(private val fragment: PartyHomeFragment) : (LitNetError) -> Unit{

    override fun invoke(it: LitNetError) {
        Log.d("NewUserInviteDbg", "fallback hot list request failed: ${it.message}")
        fragment.restartNewUserInviteCountdown()
    }

}
