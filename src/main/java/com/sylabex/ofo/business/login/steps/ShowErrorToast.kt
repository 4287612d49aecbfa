/*
 * Turns a network error into a toast of its message and does nothing at all when that message is
 * null.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ShowErrorToast : Function1<LitNetError, Unit> {

    override fun invoke(it: LitNetError) {
        val message = it.message
        if (message != null) {
            ToastUtils.show(0, message, false)
        }
    }
}
