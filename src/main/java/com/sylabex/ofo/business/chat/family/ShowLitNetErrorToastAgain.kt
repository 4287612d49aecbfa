/*
 * Shows a LitNetError's message in a toast, and silently ignores errors whose message is null.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ShowLitNetErrorToastAgain : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        val message = it.message
        if (message != null) {
            ToastUtils.showToast(0, message, false)
        }
    }
}
