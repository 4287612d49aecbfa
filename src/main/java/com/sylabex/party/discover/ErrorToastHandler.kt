/*
 * Shows a network error's message as a toast; an error without a message shows nothing.
 */
package com.sylabex.party.discover

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ErrorToastHandler : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let { ToastUtils.show(0, it, false) }
    }
}
