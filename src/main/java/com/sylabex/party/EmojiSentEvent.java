package com.sylabex.party;

/** An emoji animation was sent from the emoji panel. */
public final class EmojiSentEvent {
}
