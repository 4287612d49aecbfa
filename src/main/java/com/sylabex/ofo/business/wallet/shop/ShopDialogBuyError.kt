package com.sylabex.ofo.business.wallet.shop

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

/**
 * Runs when a shop purchase fails: allows another purchase attempt and shows the error message.
 */
class ShopDialogBuyError(private val dialog: GiftPurchaseDialog) :
    (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        // Clearing the flag lets the buy button send another request; an error without a message
        // shows no toast.
        dialog.pendingRefresh = false
        error.message?.let {
            ToastUtils.showToast(it, 0, 3)
        }
    }
}
