package familyevent

/** Member [userId] was removed from the family: the event KickMemberOnSuccess posts, under the name the member list takes it by. */
typealias MemberKickedEvent = events.MemberRemovedEvent
