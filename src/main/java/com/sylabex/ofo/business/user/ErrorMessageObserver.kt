/*
 * Shows a network error's message as a toast and ignores errors that carry no message.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ErrorMessageObserver : (LitNetError) -> Unit {

    override fun invoke(e: LitNetError) {
        val message = e.message
        if (message != null) {
            ToastUtils.showToast(message, 0, 3)
        }
    }
}
