package com.sylabex.party;

import com.sylabex.party.entity.PartyBoxInfo;

/**
 * Carries the new treasure box state of the room.
 */
public final class UpdatePartyTreasureBoxEvent {
    public final PartyBoxInfo info;

    public UpdatePartyTreasureBoxEvent(PartyBoxInfo info) {
        this.info = info;
    }
}
