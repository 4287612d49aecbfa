package events

/** The count of friend requests on tab [type]. */
class FriendCountEvent(val type: String?, val count: Int)
