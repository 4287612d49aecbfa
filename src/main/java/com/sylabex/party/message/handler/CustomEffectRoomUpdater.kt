/*
 * Copies only the admins from an incoming room onto the session's room, then notifies each session
 * listener.
 */
package com.sylabex.party.message.handler

import com.sylabex.party.PartyRoomListener
import com.sylabex.party.PartySession
import com.sylabex.party.entity.PartyRoom

internal class CustomEffectRoomUpdater(private val session: PartySession) : (PartyRoom) -> Unit {
    override fun invoke(it: PartyRoom) {
        val room = session.room.apply {
            admins = it.admins
        }
        // Listeners receive the session's room, not the argument.
        session.listeners.forEach { listener: PartyRoomListener ->
            listener.onRoomUpdated(room)
        }
    }
}
