/*
 * Event carrying one PartyBoxInfo, fixed at construction; a null argument is not rejected.
 */
package com.sylabex.party;

import com.sylabex.party.entity.PartyBoxInfo;

public final class PartyBoxEvent {
    public final PartyBoxInfo boxInfo;

    public PartyBoxEvent(PartyBoxInfo partyBoxInfo) {
        this.boxInfo = partyBoxInfo;
    }
}
