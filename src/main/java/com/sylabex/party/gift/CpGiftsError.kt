/*
 * Shows a failed request's message as a toast, skipping null messages.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

val CpGiftsError: ((LitNetError) -> Unit) = {
    it.message?.let { ToastUtils.showToast(0, it, false) }
}
