/*
 * Error callback for partner actions: toasts the error's message, or shows nothing when it is
 * null.
 */
package com.sylabex.party.partner

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object PartnerActionOnSureError :
    (LitNetError) -> Unit {
    override fun invoke(p1: LitNetError) {
        p1.message?.let { ToastUtils.toast(0, it, false) }
    }
}
