/*
 * Singleton network-error callback that hides loading on the top activity, if one exists, then
 * toasts the error's message.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils
import tracker.ActivityTracker

object LitNetErrorHandler : (LitNetError) -> Unit {
    override fun invoke(litNetError: LitNetError) {
        ActivityTracker.getTopActivity()?.hideLoading()
        // A null message shows no toast, but loading was already hidden.
        litNetError.message?.let { ToastUtils.showToast(it) }
    }
}
