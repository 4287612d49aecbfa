/*
 * Wraps a no-argument action as a success handler that ignores whatever response value it
 * receives.
 */
package com.sylabex.party.net

class ForceLeaveMicCallback(val callback: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        callback()
    }

}
