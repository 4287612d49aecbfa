/*
 * Ignores its argument: each call hides loading, then refreshes the follow button.
 */
package com.sylabex.party

/**
 * Loading 结束处理器。
 */
class LoadingDismissHandler(
    private val chatActivity: PartyChatActivity
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        chatActivity.hideLoading()
        chatActivity.refreshFollowButton()
    }
}
