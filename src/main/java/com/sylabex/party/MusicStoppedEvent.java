package com.sylabex.party;

/** The room's music player stopped. */
public final class MusicStoppedEvent {
}
