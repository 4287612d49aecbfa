package com.sylabex.party;

/**
 * A random-wheel message of the room, as the JSON of its params.
 */
public final class RandomWheelEvent {
    public String text;
}
