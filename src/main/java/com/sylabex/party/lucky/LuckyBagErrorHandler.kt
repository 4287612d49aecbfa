/*
 * Shows a network error's message as a toast and does nothing when the message is null.
 */
package com.sylabex.party.lucky

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object LuckyBagErrorHandler : (LitNetError) -> Unit {
    override fun invoke(r: LitNetError) {
        r.message?.let { ToastUtils.showToast(0, it, false) }
    }
}
