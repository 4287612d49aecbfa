/*
 * Error callback that shows the error's message as a toast, skipping null messages.
 */
package com.sylabex.party.message.handler

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object ShowCancelError : (LitNetError) -> Unit {
    override fun invoke(p1: LitNetError) {
        p1.message?.let { ToastUtils.showToast(it) }
    }

}
