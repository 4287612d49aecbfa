package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** [userInfo] was loaded from the server. */
class UserInfoUpdateEvent2(val userInfo: UserInfo?)
