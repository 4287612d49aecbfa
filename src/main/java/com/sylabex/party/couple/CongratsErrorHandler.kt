/*
 * Shows a failed request's error message as a toast; when the message is null nothing happens.
 */
package com.sylabex.party.couple

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object CongratsErrorHandler : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        error.message?.also {
            ToastUtils.show(0, it, false)
        }
    }
}
