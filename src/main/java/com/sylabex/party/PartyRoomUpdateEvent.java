package com.sylabex.party;

import com.sylabex.party.entity.PartyRoom;

/**
 * Posted after a room's fields were updated from a room message; carries that room.
 */
public final class PartyRoomUpdateEvent {
    public final PartyRoom room;

    public PartyRoomUpdateEvent(PartyRoom room) {
        this.room = room;
    }
}
