/*
 * Shows a language-request error message as a toast, and does nothing when the message is null.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object LanguageErrorCallback : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        error.message?.let { ToastUtils.showMessageToast(0, it, false) }
    }
}
