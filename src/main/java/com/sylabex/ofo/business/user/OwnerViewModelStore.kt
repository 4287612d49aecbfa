/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is built only when the store
 * is first requested.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
