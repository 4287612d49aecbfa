/*
 * Stateless error handler that shows the error's message as a toast, and does nothing when the
 * message is null.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object BannerErrorHandler : (LitNetError) -> Unit {
    override fun invoke(p1: LitNetError) {
        p1.message?.let {
            ToastUtils.showToast(0, it, false)
        }
    }
}
