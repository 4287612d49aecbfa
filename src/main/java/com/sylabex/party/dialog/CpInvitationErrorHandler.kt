/*
 * Error callback that toasts the error message, and shows nothing when the message is null.
 */
package com.sylabex.party.dialog

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object CpInvitationErrorHandler : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { msg -> ToastUtils.show(0, msg, false) }
    }
}
