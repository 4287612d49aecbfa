package event

import com.sylabex.ofo.business.login.entity.UserInfo

/** [user] went on the mic (joined, [isOn]) or left it; the room screen reads it as MicOnOffEvent. */
class JoinStatusEvent(val user: UserInfo, val isOn: Boolean)
