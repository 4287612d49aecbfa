package com.sylabex.party;

/**
 * Asks the room screen to redraw its mic seats.
 */
public final class PartyRefreshMicLayoutEvent {
}
