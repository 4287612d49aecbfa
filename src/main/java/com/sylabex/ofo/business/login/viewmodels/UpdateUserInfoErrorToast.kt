/*
 * Shows a short toast with a network error's message, doing nothing when the message is null.
 */
package com.sylabex.ofo.business.login.viewmodels

import android.widget.Toast
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object UpdateUserInfoErrorToast : Function1<LitNetError, Unit> {

    override fun invoke(it: LitNetError) {
        it.message?.let { message ->
            ToastUtils.showToast(Toast.LENGTH_SHORT, message, false)
        }
    }
}
