/*
 * Shows a toast with a failed approval's error message, or shows nothing when the message is null.
 */
package com.sylabex.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ApproveRequestError : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            ToastUtils.showToast(0, it, false)
        }
    }
}
