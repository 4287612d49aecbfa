/*
 * Toasts a failed quit request's message, and shows nothing when the message is null.
 */
package com.sylabex.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

fun showQuitError(
    error: LitNetError
) {
    error.message?.let {
        ToastUtils.show(
            0,
            it,
            false
        )
    }
}
