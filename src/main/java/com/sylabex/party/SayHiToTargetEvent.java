package com.sylabex.party;

/** Hi was said to the user userId; the card lists mark it. */
public final class SayHiToTargetEvent {
    public final String userId;

    public SayHiToTargetEvent(String userId) {
        this.userId = userId;
    }
}
