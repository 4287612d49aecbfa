/*
 * Serves as a network-error callback that shows the error's message in a short toast, and does
 * nothing when the message is null.
 */
package com.sylabex.party.dialog

import android.widget.Toast
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object NetErrorToast : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        error.message?.let { message ->
            ToastUtils.showToast(Toast.LENGTH_SHORT, message, false)
        }
    }
}
