package com.sylabex.party.input

import com.sylabex.party.PartyModel
import kotlin.jvm.internal.Ref

/**
 * State of the room's text input: whether a message is out for the risk check (no second send
 * meanwhile), and how many messages the user sent in each room (reported when leaving it).
 */
class PartyMessageSender {
    var sending = false

    /**
     * Sends text to the current room's public chat; InputHelperSendMsg1 sends it and counts it for
     * the room. Outside a room, or while a send is out, it does nothing.
     */
    fun send(text: String) {
        val session = PartyModel.getInstance().currentSession ?: return
        if (sending) return
        sending = true
        val content = Ref.ObjectRef<String>()
        content.element = text
        InputHelperSendMsg1(this, session, content).invoke(true)
    }

    companion object {
        /** Messages sent, by room id. */
        @JvmField
        val messageCache = HashMap<String?, Int>()
    }
}
