/*
 * Reacts to a failed network call by hiding the report screen's loading indicator and showing the
 * error message as a toast.
 */
package com.sylabex.ofo.business.home.report

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class ReportErrorHandler(
    private val activity: ReportActivity
) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        activity.hideLoading()
        // A null message shows no toast. Code -9999 selects a different second argument for the
        // toast.
        it.message?.let { msg ->
            val drawableRes = if (it.code == -9999) {
                2131690911
            } else {
                2131690912
            }
            ToastUtils.showToast(msg, drawableRes, 2)
        }
    }
}
