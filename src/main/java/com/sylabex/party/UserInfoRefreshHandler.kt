/*
 * Ignores the user info it receives; each call only asks the activity to refresh its follow
 * button.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * 用户信息刷新处理。
 */
class UserInfoRefreshHandler(
    private val chatActivity: PartyChatActivity
) : (UserInfo?) -> Unit {

    override fun invoke(value: UserInfo?) {
        val chatActivity = this.chatActivity
        chatActivity.refreshFollowButton()
    }
}
