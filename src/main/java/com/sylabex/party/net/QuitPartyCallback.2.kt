package com.sylabex.party.net

class QuitPartyCallback(val callback: () -> Unit) : Function1<Any?, Unit> {
    /**
     * The quit response is ignored, and callback receives no arguments.
     */
    override fun invoke(p1: Any?) {
        callback()
    }
}
