/*
 * A shared singleton success action for quitting a party that does nothing when invoked.
 */
package com.sylabex.ofo.business.chat.family

object QuitPartyEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
