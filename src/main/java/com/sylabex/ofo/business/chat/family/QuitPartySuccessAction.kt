/*
 * When the party quit succeeds, it runs the wrapped callback with no arguments.
 */
package com.sylabex.ofo.business.chat.family

class QuitPartySuccessAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
