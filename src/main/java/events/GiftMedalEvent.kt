package events

import com.sylabex.ofo.business.login.entity.Medal

/** The medal of gift [giftId] changed. */
class GiftMedalEvent(val giftId: String?, val medalInfo: Medal?)
