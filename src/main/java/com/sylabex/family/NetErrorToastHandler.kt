/*
 * Shows a network error's message as a toast; an error with a null message shows nothing.
 */
package com.sylabex.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object NetErrorToastHandler:(LitNetError) -> Unit{
    override fun invoke(error: LitNetError) {
        error.message?.also {
            ToastUtils.showToast(0, it, false)
        }
    }
}
