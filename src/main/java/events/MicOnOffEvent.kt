package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** [user] went on or off the mic. */
class MicOnOffEvent(val user: UserInfo, val isOn: Boolean)
