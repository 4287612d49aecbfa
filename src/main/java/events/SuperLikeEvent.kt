package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** A super like was sent to [userInfo]. */
class SuperLikeEvent(val userInfo: UserInfo) {
    val user: UserInfo get() = userInfo

    /** The user the super like went to. */
    val superLikeUserId: UserInfo get() = userInfo
}
