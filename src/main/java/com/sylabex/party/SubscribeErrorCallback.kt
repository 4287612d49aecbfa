/*
 * Shows a failed subscription's error message as a toast, and does nothing when there is no
 * message.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object SubscribeErrorCallback : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            ToastUtils.showToast(0, it, false)
        }
    }
}
