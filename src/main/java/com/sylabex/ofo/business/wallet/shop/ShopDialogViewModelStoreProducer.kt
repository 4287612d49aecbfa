package com.sylabex.ofo.business.wallet.shop

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the ViewModelStore of the lazily resolved owner.
 */
class ShopDialogViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Reading the value resolves the owner on first use; later calls reuse that owner.
        return ownerDelegate.value.viewModelStore
    }
}
