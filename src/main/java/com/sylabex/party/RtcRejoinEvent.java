package com.sylabex.party;

/**
 * Posted when the voice channel was joined again after a drop.
 */
public final class RtcRejoinEvent {
}
