package event

import io.rong.imlib.model.UserInfo

/** Shows or hides the chat with [userInfo]. */
class ShowChatEvent(val userInfo: UserInfo, val show: Boolean)
