/*
 * Error callback for a status change: shows a toast with the error's message, then dismisses the
 * status dialog.
 */
package com.sylabex.party.dialog.home

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class ChangeStatusFailure(private val dialog: ChooseStatusDialog) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        ToastUtils.showToast("changed failed: ${it.message}", 0, 3)
        dialog.dismiss()
    }
}
