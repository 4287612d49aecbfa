package com.sylabex.party;

/** Asks the room's chat layout to refresh its bottom bar (mic, gift and input state). */
public final class PartyRefreshBottomStatusEvent {
}
