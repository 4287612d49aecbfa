/*
 * Error callback that shows the error's message as a toast. It does nothing when the message is
 * null.
 */
package com.sylabex.party.roomreward

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ShowErrorToastAction : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        error.message?.let(ToastUtils::showToast)
    }
}
