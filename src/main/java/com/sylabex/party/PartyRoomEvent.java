/*
 * Immutable event carrying one PartyRoom, fixed when constructed.
 */
package com.sylabex.party;

import com.sylabex.party.entity.PartyRoom;

public final class PartyRoomEvent {
    public final PartyRoom room;

    public PartyRoomEvent(PartyRoom partyRoom) {
        this.room = partyRoom;
    }
}
