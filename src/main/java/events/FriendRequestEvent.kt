package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** Accepts the friend request of [userInfo] from an in-app push. */
class FriendRequestEvent {
    lateinit var userInfo: UserInfo
}
