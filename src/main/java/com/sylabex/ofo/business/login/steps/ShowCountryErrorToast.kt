/*
 * Shows a toast with a country-request error's message; errors whose message is null are dropped
 * without any toast.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ShowCountryErrorToast : Function1<LitNetError, Unit> {

    override fun invoke(it: LitNetError) {
        val message = it.message
        if (message != null) {
            ToastUtils.show(0, message, false)
        }
    }
}
