/*
 * Chooses the ViewModelProvider.Factory for a ViewModel, preferring the default factory of the
 * lazily supplied owner over the fragment's own.
 */
package com.sylabex.party

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProvider(private val fragment: Fragment, private val viewModelStoreOwnerProvider: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner that does not implement HasDefaultViewModelProviderFactory makes the cast null,
        // so the fragment's factory keeps the result non-null.
        return (viewModelStoreOwnerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
