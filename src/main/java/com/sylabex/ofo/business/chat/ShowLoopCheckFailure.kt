/*
 * Final step of every polling run, including successful ones: hides loading, toasts only when all
 * five attempts failed and the activity is alive, and clears pendingEarnDiamondsEvent.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.party.ranking.ToastUtils

internal fun showLoopCheckFailure(
    activity: OfoConversationActivity,
    failCount: Int,
    lastFailMessage: String?
) {
    activity.hideLoading()
    if (failCount == 5 && !activity.isFinishing && !activity.isDestroyed) {
        ToastUtils.showToast(
            lastFailMessage ?: activity.getString(com.sylabex.ofo.R.string.query_fail),
            0, 3
        )
    }
    activity.pendingEarnDiamondsEvent = null
}
