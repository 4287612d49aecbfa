/*
 * Error callback that shows the network error's message as a toast, doing nothing when it is null.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object LoveLetterProposeErrorHandler : (LitNetError) -> Unit {
    override fun invoke(t: LitNetError) {
        t.message?.let {
            ToastUtils.showToast(0, it, false)
        }
    }
}
