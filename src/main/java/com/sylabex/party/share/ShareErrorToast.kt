/*
 * Shows a failed share's network error message as a toast; an error without a message shows
 * nothing.
 */
package com.sylabex.party.share

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object ShareErrorToast : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        it.message?.let { it1 -> ToastUtils.showToast(0, it1, false) }
    }
}
