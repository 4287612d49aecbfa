package com.sylabex.party;

/**
 * Turns the room sound effects on or off.
 */
public final class PartySoundEffectEvent {
    public final boolean enabled;

    public PartySoundEffectEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
