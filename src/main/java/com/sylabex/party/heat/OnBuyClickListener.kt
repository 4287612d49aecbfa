package com.sylabex.party.heat

import android.view.View

/** The buy action of the heating card package sheet: the same as its buy button. */
object OnBuyClickListener {
    @JvmStatic
    fun onBuyClick(dialog: PartyHeatingCardPackageBottomDialog, view: View?) {
        dialog.binding.purchaseButton.performClick()
    }
}
