/*
 * Success lambda that always calls onSuccess2 on its non-null callback.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.party.ResultCallback2

class TakeMicSuccess(private val callback: ResultCallback2) : () -> Unit {
    override fun invoke() {
        callback.onSuccess2()
    }
}
