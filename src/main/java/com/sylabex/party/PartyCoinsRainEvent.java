package com.sylabex.party;

import com.sylabex.party.entity.PartyRoom;
import com.sylabex.third.floatingview.FloatingViewCallback;

/**
 * Adds no methods of its own and only carries the coins-rain data.
 */
public final class PartyCoinsRainEvent implements FloatingViewCallback {
    public final PartyRoom.ActivityCoinsRain coinsRain;

    public PartyCoinsRainEvent(PartyRoom.ActivityCoinsRain activityCoinsRain) {
        this.coinsRain = activityCoinsRain;
    }
}
