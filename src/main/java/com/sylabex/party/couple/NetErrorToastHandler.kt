/*
 * Stateless error callback that shows a network error's message as a short toast. When the error
 * carries no message, it does nothing.
 */
package com.sylabex.party.couple

import android.widget.Toast
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object NetErrorToastHandler : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        val errorMessage = error.message
        if (errorMessage != null) {
            ToastUtils.show(Toast.LENGTH_SHORT, errorMessage, false)
        }
    }
}
