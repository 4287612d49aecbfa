package com.sylabex.party;

/** Posted when the room mode changed (a change_room_mode message was applied to the session): the room's screen redraws its seats. */
public final class PartyStubF {
}
