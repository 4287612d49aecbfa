package com.sylabex.party;

/** The room's info changed on the server; screens showing it reload. */
public final class UpdateRoomInfoEvent {
}
