package com.sylabex.ofo.business.wallet.shop

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the ViewModelStoreOwner produced by the given owner producer.
 */
class ShopDialogViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // Calls the producer on every invocation; nothing is cached here.
        return ownerProducer()
    }
}
