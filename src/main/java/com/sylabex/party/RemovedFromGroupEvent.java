package com.sylabex.party;

/**
 * Posted when the current user was removed from the room's member group.
 */
public final class RemovedFromGroupEvent {
}
