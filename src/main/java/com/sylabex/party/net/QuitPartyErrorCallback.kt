/*
 * Unlike the ignoring error handlers, this wrapper forwards each received network error to the
 * supplied errorAction lambda.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.LitNetError

class QuitPartyErrorCallback(val errorAction: (code: LitNetError) -> Unit) : Function1<LitNetError, Unit> {
    override fun invoke(p1: LitNetError) {
        errorAction(p1)
    }
}
