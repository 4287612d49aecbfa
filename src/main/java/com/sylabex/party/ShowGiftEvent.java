package com.sylabex.party;

/** Asks the room's chat layout to open the gift panel for the user uid (-1: none chosen) on giftId; isFree opens the free tab. */
public final class ShowGiftEvent {
    public final int uid;
    public final String giftId;
    public final boolean isFree;

    public ShowGiftEvent(int uid, String giftId, boolean isFree) {
        this.uid = uid;
        this.giftId = giftId;
        this.isFree = isFree;
    }
}
