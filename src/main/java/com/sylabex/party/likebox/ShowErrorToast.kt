/*
 * Shows a network error's message as a toast, and does nothing when the message is null.
 */
package com.sylabex.party.likebox

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ShowErrorToast : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { s -> ToastUtils.showToast(0, s, false) }
    }
}
