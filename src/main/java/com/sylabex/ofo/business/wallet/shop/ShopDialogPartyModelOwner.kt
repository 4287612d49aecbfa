package com.sylabex.ofo.business.wallet.shop

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the hosting activity as the owner of the dialog's party gift ViewModel.
 */
class ShopDialogPartyModelOwner(private val dialog: GiftPurchaseDialog) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // requireActivity throws if the dialog is not attached, so call this only after
        // attachment.
        return dialog.requireActivity()
    }
}
