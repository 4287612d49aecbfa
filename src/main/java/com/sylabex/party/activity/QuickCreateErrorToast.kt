/*
 * Shows a network error's message as a toast; an error with no message shows nothing.
 */
package com.sylabex.party.activity

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object QuickCreateErrorToast : Function1<LitNetError, Unit> {
    override fun invoke(p1: LitNetError) {
        p1.message?.let { ToastUtils.toast(0, it, false) }
    }
}
