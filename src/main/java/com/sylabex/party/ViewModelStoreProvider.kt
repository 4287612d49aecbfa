/*
 * Returns the ViewModelStore of the owner held in the Lazy; reading value initializes the owner on
 * first use.
 */
package com.sylabex.party

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val viewModelStoreOwnerProvider: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return viewModelStoreOwnerProvider.value.viewModelStore
    }
}
