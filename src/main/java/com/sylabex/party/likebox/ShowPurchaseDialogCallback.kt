/*
 * Opens a LikeBoxPurchaseDialog with the received buy options stored under argument key "k". When
 * the host dialog has no context, as when it is detached, nothing is shown.
 */
package com.sylabex.party.likebox

import androidx.core.os.bundleOf
import util.UiHelper

internal class ShowPurchaseDialogCallback(private val host: LikeBoxDialog) :
    (LikeBoxBuyOptions) -> Unit {
    override fun invoke(it: LikeBoxBuyOptions) {
        host.context?.let { context ->
            val dialog = LikeBoxPurchaseDialog()
            dialog.arguments = bundleOf("k" to it)
            UiHelper.showDialog(context, dialog)
        }
    }
}
