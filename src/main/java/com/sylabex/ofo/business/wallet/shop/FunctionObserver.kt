/*
 * Wraps a function as a LiveData Observer that passes every value to it unchanged. Two observers
 * that wrap the same function compare equal and hash alike.
 */
package com.sylabex.ofo.business.wallet.shop

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val type: Int, private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    
    override fun getFunctionDelegate(): Function<*> = function
    
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> function(value)
            else -> function(value)
        }
    }
    
    /**
     * Equality looks at the wrapped function rather than the observer instance, which keeps it
     * consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return when (type) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }
    }
    
    override fun hashCode(): Int {
        return when (type) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
