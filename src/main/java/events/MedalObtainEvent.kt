package events

import com.sylabex.ofo.business.login.entity.Medal

/** A medal was obtained for gift [giftId]. */
class MedalObtainEvent(val giftId: String, val medalInfo: Medal) {
    val medal: Medal get() = medalInfo
}
