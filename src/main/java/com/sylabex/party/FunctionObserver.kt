/*
 * Adapts a lambda to a LiveData Observer whose equality and hash come only from the wrapped
 * function, so two wrappers of the same lambda compare equal whatever their type.
 */
package com.sylabex.party

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any?>(val type: Int, private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) = function(value)

  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*>) return false
    if (other !is FunctionAdapter) return false
    return function == other.functionDelegate
  }

  override fun hashCode(): Int = function.hashCode()
}
