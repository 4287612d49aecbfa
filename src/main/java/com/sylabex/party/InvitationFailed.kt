/*
 * Shows the network error's message as a toast; an error with a null message shows nothing.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object InvitationFailed : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            ToastUtils.showToast(0, it, false)
        }
    }
}
