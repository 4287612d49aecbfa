package com.sylabex.party.dialog;

/** A CP user was clicked in a party dialog; the main screen reacts to it. */
public final class ClickCPUserEvent {
}
