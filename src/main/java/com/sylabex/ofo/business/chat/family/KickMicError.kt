/*
 * Forwards a network error's code and message to ResultCallback2.onFailure, and does nothing when
 * the callback is null.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ResultCallback2

class KickMicError(private val callback: ResultCallback2?) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        callback?.onFailure(it.code, it.message)
    }

}
