/*
 * Hides the activity's loading indicator, then toasts the error message if there is one; code
 * -9999 selects a different second argument.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

class LitNetErrorHandler(private val activity: UserInformationActivity) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        activity.hideLoading()
        it.message?.let { msg ->
            ToastUtils.showToast(
                msg,
                if (it.code == -9999) 2131690911 else 2131690912,
                2
            )
        }
    }
}
