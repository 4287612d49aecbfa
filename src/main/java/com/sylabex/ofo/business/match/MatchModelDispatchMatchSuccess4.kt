/*
 * Failure callback: clears the pending match, then reports code 100 and the error message, or an
 * empty string, to each listener.
 */
package com.sylabex.ofo.business.match

import com.sylabex.ofo.network.LitNetError

object MatchModelDispatchMatchSuccess4 : Function1<LitNetError, Unit> {

    override fun invoke(it: LitNetError) {
        MatchModel.clearMatch()
        for (callback in MatchModel.listeners) {
            callback.onMatchFailed(100, it.message ?: "")
        }
    }
}
