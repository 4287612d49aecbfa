/*
 * Handles a network failure by hiding the loading indicator and then toasting the error's message.
 * The toast's second argument depends on the error code: -9999 takes one resource id, and any
 * other code takes the other.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class NewUserNetErrorToast(private val activity: NewUserInformationActivity) : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        activity.hideLoading()
        // A null message shows no toast, but loading has already been hidden.
        it.message?.let { message ->
            if (it.code == -9999) {
                ToastUtils.showToast(message, 2131690911, 2)
            } else {
                ToastUtils.showToast(message, 2131690912, 2)
            }
        }
    }
}
