package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.login.entity.FollowResult

/**
 * The chat screen's follow result: a successful follow of the chat partner marks the partner as followed on
 * the hosting conversation, so isNotFollowed() no longer blocks sending for that reason. Failed follows
 * (result -1) and follows of other users change nothing.
 */
internal class ConversationFollowResultHandler(
    private val fragment: OfoConversationFragment,
) : Function1<FollowResult, Unit> {
    override fun invoke(result: FollowResult) {
        if (result.result != 0) {
            return
        }
        val other = (fragment.activity as? OfoConversationActivity)?.otherUserInfo ?: return
        if (other.user_id == result.userInfo.user_id) {
            other.followed = true
        }
    }
}
