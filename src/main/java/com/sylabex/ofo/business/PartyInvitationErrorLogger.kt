package com.sylabex.ofo.business

import android.util.Log
import com.sylabex.ofo.network.LitNetError

/**
 * Failure handler for the invitation fetch: the error is only logged and never shown to the user.
 */
object PartyInvitationErrorLogger : (LitNetError) -> Unit {

    override fun invoke(it: LitNetError) {
        Log.d("MainActivity", "getPartyInvitation error: " + it.message)
    }

}
