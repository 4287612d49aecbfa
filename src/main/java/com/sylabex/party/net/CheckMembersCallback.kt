/*
 * Wraps a no-argument action as a success handler for a non-null response whose value it ignores.
 */
package com.sylabex.party.net

class CheckMembersCallback(val callback: () -> Unit) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        callback()
    }

}
