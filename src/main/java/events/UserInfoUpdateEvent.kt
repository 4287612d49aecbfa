package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** [userInfo] was updated. */
class UserInfoUpdateEvent(val userInfo: UserInfo)
