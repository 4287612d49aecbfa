/*
 * Success handler that discards the result of any type and runs the stored no-argument callback.
 */
package com.sylabex.ofo.business.chat.family

internal class UpMicOnSuccess(private val callback: () -> Unit) : (Any) -> Unit {
    override fun invoke(result: Any) = callback()
}
