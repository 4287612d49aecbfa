package com.sylabex.ofo.business

import android.util.Log
import com.sylabex.ofo.network.LitNetError

/**
 * Failure handler for the invitation fetch: the error is only logged and never shown to the user.
 */
object MainActivityCheckAndShowPartyInvite3 : (LitNetError) -> Unit {

    override fun invoke(it: LitNetError) {
        Log.d("MainActivity", "getPartyInvitation error: " + it.message)
    }

}
