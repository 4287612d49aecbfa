/*
 * Another no-op callback that accepts any result and discards it.
 */
package com.sylabex.party.message.handler

object IgnoreResultTwo : (Any) -> Unit {
    override fun invoke(p1: Any) {

    }

}
