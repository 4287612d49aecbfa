package com.sylabex.party;

/** The user received a gift in the room; the own card and party info reload. */
public final class ReceiveGiftEvent {
}
