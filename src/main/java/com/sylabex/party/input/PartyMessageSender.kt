package com.sylabex.party.input

/**
 * State of the room's text input: whether a message is out for the risk check (no second send
 * meanwhile), and how many messages the user sent in each room (reported when leaving it).
 */
class PartyMessageSender {
    var sending = false

    /**
     * Sends text to the current room's chat through InputHelper.sendMsg: its length, frequency,
     * spam-word and risk checks decide whether it goes to the room or stays with its sender.
     */
    fun send(text: String) = InputHelper(this).sendMsg(text)

    companion object {
        /** Messages sent, by room id. */
        @JvmField
        val messageCache = HashMap<String?, Int>()
    }
}
