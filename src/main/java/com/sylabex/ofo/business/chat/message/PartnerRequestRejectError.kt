/*
 * Reports a failed reject call by toasting its error message; a null message shows nothing.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object PartnerRequestRejectError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { message -> ToastUtils.showToast(0, message, false) }
    }
}
