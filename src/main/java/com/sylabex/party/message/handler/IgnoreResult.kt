/*
 * Callback that accepts any result and does nothing with it.
 */
package com.sylabex.party.message.handler

object IgnoreResult : (Any) -> Unit {
    override fun invoke(p1: Any) {

    }

}
