/*
 * Forwards a network error's code and message to the non-null callback's onFailure.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ResultCallback2

class TakeMicError(private val callback: ResultCallback2) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        callback.onFailure(it.code, it.message)
    }

}
