/*
 * Success handler that ignores whatever result arrives and just runs the stored no-argument
 * callback.
 */
package com.sylabex.ofo.business.chat.family

internal class DownMicOnSuccess(private val callback: () -> Unit) : (Any) -> Unit {
    override fun invoke(result: Any) = callback()
}
