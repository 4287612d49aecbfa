/*
 * Shows a share failure's error message as a toast, unless the error has none.
 */
package com.sylabex.party.share

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object ShareFailureToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let { ToastUtils.show(0, it, false) }
    }
}
