package com.sylabex.party;

import com.sylabex.party.entity.PartyRoom;
import com.sylabex.core.platform.BaseBean;

/**
 * Carries the coins-rain data as an event payload typed as BaseBean, like the other floating-view events.
 */
public final class PartyCoinsRainEvent implements BaseBean {
    public final PartyRoom.ActivityCoinsRain coinsRain;

    public PartyCoinsRainEvent(PartyRoom.ActivityCoinsRain activityCoinsRain) {
        this.coinsRain = activityCoinsRain;
    }
}
