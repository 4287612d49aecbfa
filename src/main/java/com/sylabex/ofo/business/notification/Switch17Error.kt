/*
 * Error callback: calls the activity's hideLoading, then toasts the error message, skipping the
 * toast when the message is null.
 */
package com.sylabex.ofo.business.notification

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

class Switch17Error(private val activity: NotificationSettingActivity) : (LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        activity.hideLoading()
        err.message?.let { message -> ToastUtils.showToast(0, message, false) }
    }
}
