/*
 * Wraps a no-argument callback as a one-argument function that ignores its argument.
 */
package com.sylabex.party.net

class QuitPartyCallback(val callback: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }

    companion object : () -> Unit {
        override fun invoke() {
        }
    }
}
