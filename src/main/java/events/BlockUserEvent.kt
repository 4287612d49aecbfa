package events

/** Posted after [userId] was blocked. */
class BlockUserEvent(val userId: String)
