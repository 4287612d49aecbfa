package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** [userInfo] was loaded from the server. */
class UserInfoFromServerEvent(val userInfo: UserInfo?)
