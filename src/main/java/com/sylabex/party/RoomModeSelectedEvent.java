package com.sylabex.party;

/** A room mode (1 to 4) was picked in the room mode dialog. */
public final class RoomModeSelectedEvent {
    public final int mode;

    public RoomModeSelectedEvent(int mode) {
        this.mode = mode;
    }
}
