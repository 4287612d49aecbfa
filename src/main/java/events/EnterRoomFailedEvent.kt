package events

/** Entering party [partyId] through friend [userId] failed. */
class EnterRoomFailedEvent(val partyId: String, val userId: String) {
    /** The party that could not be entered; the conversation list names it so. */
    val newParty: String get() = partyId

    /** The friend the room was entered through. */
    val realUid: String get() = userId
}
