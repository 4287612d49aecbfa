/*
 * Picks creation extras in a fixed order: the given producer, then the owner's default extras if
 * it has a default factory, and finally CreationExtras.Empty.
 */
package com.sylabex.party.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when extrasProducer is null, because a producer's result
        // always ends the chain.
        return extrasProducer?.invoke()
            ?: (owner.value  as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
