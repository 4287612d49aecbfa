/*
 * Success lambda that calls ResultCallback2.onSuccess2, or does nothing when the callback is null.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.party.ResultCallback2

class LeaveMicSuccess(private val callback: ResultCallback2?) : () -> Unit {
    override fun invoke() {
        callback?.onSuccess2()
    }
}
