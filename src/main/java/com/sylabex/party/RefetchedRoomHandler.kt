package com.sylabex.party

import com.sylabex.party.entity.PartyRoom

/**
 * The room info fetched again after the network came back: it replaces the session's room and
 * every room listener is told. An answer that is not a room leaves the session as it was.
 */
class RefetchedRoomHandler(private val session: PartySession) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val room = result as? PartyRoom ?: return
        session.room = room
        session.listeners.forEach { it.onRoomUpdated(room) }
    }
}
