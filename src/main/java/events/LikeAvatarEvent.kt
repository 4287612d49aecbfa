package events

/** The avatar of [targetUserId] was liked or unliked. */
class LikeAvatarEvent(val targetUserId: String, val liked: Boolean)
