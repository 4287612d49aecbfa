package events

import io.rong.imlib.model.UserInfo

/** Mentions [userInfo] in the conversation input. */
class MentionEvent(val userInfo: UserInfo, val isMember: Boolean)
