package events

/** Posted after [userId] was followed. */
class FollowUserEvent(val userId: String)
