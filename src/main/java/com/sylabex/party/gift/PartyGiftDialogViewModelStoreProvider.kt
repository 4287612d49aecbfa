/*
 * Returns the ViewModelStore of the owner, which is resolved on the first call and then reused.
 */
package com.sylabex.party.gift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PartyGiftDialogViewModelStoreProvider(val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
