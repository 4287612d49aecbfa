/*
 * Shows a failed request's error as a toast, falling back to a string resource from the dialog
 * when the error message is null or whitespace-only.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal class BreakProposeErrorToast(private val dialog: DialogPartyBreakUpConfirmDialog) : (LitNetError) -> Unit {

    override fun invoke(err: LitNetError) {
        var message = err.message
        if (message == null || message.isBlank()) {
            message = dialog.getString(2131886669)
        }
        ToastUtils.showToast(message, 0, 3)
    }
}
