/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow that
 * function.
 */
package com.sylabex.ofo.business.chat.family

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val callback: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        callback.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Any Observer exposing the same function delegate counts as equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return callback == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
