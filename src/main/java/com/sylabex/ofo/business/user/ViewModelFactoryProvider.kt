/*
 * Resolves the view model factory lazily, so the owner delegate is read only when the factory is
 * requested.
 */
package com.sylabex.ofo.business.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>
) : Function0<ViewModelProvider.Factory> {
    // Falls back to the fragment's factory when the owner provides none
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value forces the lazy owner; a value that is not a ViewModelStoreOwner
        // throws.
        return ((ownerDelegate.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
