package familyevent

/** Member [userId] was kicked from the family. */
class MemberKickedEvent(val userId: String)
