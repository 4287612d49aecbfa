package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** The couple of [firstUser] and [secondUser] reached [level]. */
class CpLevelUpgradeEvent(val firstUser: UserInfo, val secondUser: UserInfo, val level: Int)
