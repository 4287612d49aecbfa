/*
 * Adapts a no-argument callback to a one-argument one, ignoring the argument.
 */
package com.sylabex.ofo.business.chat.message

internal class ProposeStatusCallback(private val callback: () -> Unit) : (Any) -> Unit {
    override fun invoke(t: Any) {
        callback()
    }
}
