package com.sylabex.party;

/** The current party session changed. */
public final class SessionChangeEvent {
}
