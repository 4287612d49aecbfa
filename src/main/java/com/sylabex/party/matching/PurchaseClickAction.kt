package com.sylabex.party.matching

import android.view.View

/** The purchase action of the match time sheet: the same as its purchase button. */
internal object PurchaseClickAction {
    @JvmStatic
    fun onPurchaseClick(dialog: PartyMatchPurchaseDialog, view: View) {
        dialog.binding.purchaseButton.performClick()
    }
}
