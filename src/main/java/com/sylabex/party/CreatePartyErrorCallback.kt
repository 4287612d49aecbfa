/*
 * Handles a failed create-party request by hiding the activity's loading indicator and toasting
 * the error message when it has one.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

class CreatePartyErrorCallback(private val activity: CreatePartyActivity) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        activity.hideLoading()
        error.message?.let { ToastUtils.showToast(it) }
    }
}
