/*
 * Picks the ViewModelProvider.Factory from a lazily resolved owner, or from the fragment when the
 * owner offers none.
 */
package com.sylabex.ofo.business.chat.family

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProvideFactoryAgain(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is first requested.
        val ownerValue = owner.value
        val factoryOwner = if (ownerValue is HasDefaultViewModelProviderFactory) ownerValue else null
        // Owners lacking HasDefaultViewModelProviderFactory fall back to
        // fragment.defaultViewModelProviderFactory.
        return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
