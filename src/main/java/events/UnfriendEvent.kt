package events

/** [userId] is no longer a friend. */
class UnfriendEvent(val userId: String)
