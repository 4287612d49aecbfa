/*
 * Resolves CreationExtras for ViewModel creation: the explicit producer if present, else the
 * owner's default extras, else CreationExtras.Empty.
 */
package com.sylabex.party

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val viewModelStoreOwnerProvider: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The lazy owner is only read when extrasProducer is null.
        return extrasProducer?.invoke()
            ?: (viewModelStoreOwnerProvider.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
