/*
 * Returns the ViewModelStore of a lazily resolved owner. It is declared with the function type
 * syntax, which is the same type as Function0.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreAlt(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
