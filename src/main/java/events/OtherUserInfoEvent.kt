package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** The other user of the conversation was loaded. */
class OtherUserInfoEvent(val userInfo: UserInfo?)
