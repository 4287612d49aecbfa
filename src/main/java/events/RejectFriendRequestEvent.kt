package events

import com.sylabex.ofo.business.login.entity.UserInfo

/** Declines the friend request of [userInfo] from an in-app push. */
class RejectFriendRequestEvent {
    lateinit var userInfo: UserInfo
}
