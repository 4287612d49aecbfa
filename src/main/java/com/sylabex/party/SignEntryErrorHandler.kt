/*
 * On a failed sign-entry check, shows a toast only when the error has a message, and still sets
 * MainActivity.firstChargeEnabled, as the success handler does.
 */
package com.sylabex.party

import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object SignEntryErrorHandler : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        it.message?.let {
            ToastUtils.showToast(it, 0, 3)
        }
        MainActivity.firstChargeEnabled = true
    }
}
