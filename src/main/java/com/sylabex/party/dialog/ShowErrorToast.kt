/*
 * Error callback that shows the error's message as a toast and skips errors without a message.
 */
package com.sylabex.party.dialog

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ShowErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            ToastUtils.showToast(0, it, false)
        }
    }
}
