package events

/** Member [userId] was removed from the family. */
class MemberRemovedEvent(val userId: String)
