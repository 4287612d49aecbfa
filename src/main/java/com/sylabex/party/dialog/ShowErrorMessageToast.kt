/*
 * Shared error handler that shows a network error's message as a short toast; an error with a null
 * message shows nothing.
 */
package com.sylabex.party.dialog

import android.widget.Toast
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ShowErrorMessageToast : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { message ->
            ToastUtils.showToast(
                Toast.LENGTH_SHORT,
                message,
                false
            )
        }
    }
}
