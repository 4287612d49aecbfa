/*
 * Chooses the view model factory. It takes the lazy owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, and otherwise the fragment's own default factory.
 * Reading owner.value here creates the owner on the first call.
 */
package com.sylabex.ofo.business.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UserInfoDialogVmFactoryProvider5(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = (owner.value as? HasDefaultViewModelProviderFactory)?.let {
            it.defaultViewModelProviderFactory
        }
        return defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
