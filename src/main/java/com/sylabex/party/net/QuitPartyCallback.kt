package com.sylabex.party.net

/**
 * This callback does nothing. It fits quitParty's callback parameter when no follow-up is needed.
 */
object QuitPartyCallback : () -> Unit {
    override fun invoke() {
    }
}
