package com.sylabex.ofo.business.wallet.shop

import app.eventbus.EventBus

/**
 * Runs when a shop purchase succeeds: closes the dialog and posts the bought gift
 * together with the selected price option.
 */
class ShopDialogBuyAction(private val dialog: GiftPurchaseDialog) : () -> Unit {

    override fun invoke() {
        // Clearing the flag first lets the buy button start a new purchase even when no gift is
        // set.
        dialog.pendingRefresh = false
        if (dialog.gift != null) {
            dialog.dismiss()
            val gift = dialog.gift!!
            val finalTabType = dialog.type
            // An item without its own resource type takes the dialog's tab type, so the posted
            // gift carries a type.
            val normalizedType =
                gift.resource_type.takeIf { !it.isNullOrBlank() } ?: finalTabType
            gift.resource_type = normalizedType

            EventBus.getDefault().post(
                ShopGiftHolder().apply {
                    this.gift = gift
                    details = dialog.selectedPrice
                }
            )
        }
    }
}
