package com.sylabex.party;

/**
 * Posted when the mic seats of the current room changed.
 */
public final class MicStatusChangedEvent {
}
