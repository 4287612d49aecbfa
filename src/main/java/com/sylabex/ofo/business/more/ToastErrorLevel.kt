/*
 * Error callback for level banners; it shows a non-null message as a long toast and skips a null
 * one.
 */
package com.sylabex.ofo.business.more

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ToastErrorLevel : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        error.message?.let { ToastUtils.showLongToast(it, 0, 3) }
    }
}
