/*
 * Shared handler that toasts a network error's message, and shows nothing when the message is
 * null.
 */
package com.sylabex.party.likebox

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal val LikeBoxErrorHandler = object : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        ToastUtils.showToast(0, error.message ?: return, false)
    }
}
