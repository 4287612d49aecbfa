package com.sylabex.party;

/**
 * Shows (flag true) or hides the red point on the party tab.
 */
public final class RoomListRedPointShowEvent {
    public boolean flag;
}
