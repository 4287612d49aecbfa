/*
 * Forwards each call to the owner producer, so no owner is cached between calls.
 */
package com.sylabex.party.gift

import androidx.lifecycle.ViewModelStoreOwner

class PartyGiftDialogOwnerProvider(val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
