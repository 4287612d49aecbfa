/*
 * Shows a network error's message as a toast; an error with a null message shows nothing.
 */
package com.sylabex.party.info

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object LanguageListError : Function1<LitNetError, Unit> {

    override fun invoke(err: LitNetError) {
        err.message?.let {
            ToastUtils.showMessage(0, it, false)
        }
    }
}
