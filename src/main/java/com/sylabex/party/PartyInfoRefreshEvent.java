package com.sylabex.party;

/**
 * Posted when the room info changed and should be shown again.
 */
public final class PartyInfoRefreshEvent {
}
