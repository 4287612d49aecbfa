package com.sylabex.party.input

/**
 * State of the room's text input: whether a message is out for the risk check (no second send
 * meanwhile), and how many messages the user sent in each room (reported when leaving it).
 */
class PartyMessageSender {
    var sending = false

    companion object {
        /** Messages sent, by room id. */
        @JvmField
        val messageCache = HashMap<String?, Int>()
    }
}
