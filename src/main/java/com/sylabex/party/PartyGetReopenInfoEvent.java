package com.sylabex.party;

/**
 * Asks the room screen to load the reopen info of its room.
 */
public final class PartyGetReopenInfoEvent {
}
