/*
 * Copies the admins of a given PartyRoom onto the session's current room.
 */
package com.sylabex.party

import com.sylabex.party.entity.PartyRoom

internal class RoomAdminsUpdater(private val session: PartySession) : Function1<PartyRoom, Unit> {
    override fun invoke(partyRoom: PartyRoom) {
        session.room.admins = partyRoom.admins
    }
}
