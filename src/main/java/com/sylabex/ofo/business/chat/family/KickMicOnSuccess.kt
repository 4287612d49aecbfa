/*
 * Success handler that ignores the result value of any type and runs the no-argument callback.
 */
package com.sylabex.ofo.business.chat.family

internal class KickMicOnSuccess(private val callback: () -> Unit) : (Any) -> Unit {
    override fun invoke(result: Any) = callback()
}
