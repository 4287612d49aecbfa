package com.sylabex.party;

/** A box rain started or ended; open box reward dialogs close. */
public final class BoxRainEvent {
}
