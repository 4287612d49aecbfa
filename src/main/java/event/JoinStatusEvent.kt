package event

import com.sylabex.ofo.business.login.entity.UserInfo

/** [userInfo] joined or left the party. */
class JoinStatusEvent(val userInfo: UserInfo, val joined: Boolean)
