/*
 * Shared singleton error handler whose invoke receives the network error and does nothing with it.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.LitNetError

object ForceLeaveMicErrorHandler : Function1<LitNetError, Unit> {
    override fun invoke(p1: LitNetError) {
        // Errors are ignored.
    }

}
