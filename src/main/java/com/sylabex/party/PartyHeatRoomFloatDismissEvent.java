package com.sylabex.party;

/** The heat room's floating window was dismissed. */
public final class PartyHeatRoomFloatDismissEvent {
}
