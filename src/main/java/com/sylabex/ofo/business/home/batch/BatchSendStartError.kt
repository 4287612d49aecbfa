/*
 * Shows the error message as a toast when there is one, then dismisses the loading dialog passed
 * in by the confirm click.
 */
package com.sylabex.ofo.business.home.batch

import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class BatchSendStartError(private val loading: LoadingDialog) :
    (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let { ToastUtils.showToast(it) }
        loading.dismissAllowingStateLoss()
    }
}
