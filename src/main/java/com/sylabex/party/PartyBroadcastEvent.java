/*
 * Immutable event that carries one broadcast info object, set once in the constructor.
 */
package com.sylabex.party;

import com.sylabex.party.entity.BaseBroadcastInfo;

public final class PartyBroadcastEvent {
    public final BaseBroadcastInfo info;

    public PartyBroadcastEvent(BaseBroadcastInfo baseBroadcastInfo) {
        this.info = baseBroadcastInfo;
    }
}
