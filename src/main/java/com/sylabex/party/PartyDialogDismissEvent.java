package com.sylabex.party;

/** A party room dialog was dismissed (the room-mode sheet posts it). */
public final class PartyDialogDismissEvent {
}
