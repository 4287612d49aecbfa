/*
 * Supplies creation extras for a view model lookup: non-null extras from the producer win,
 * otherwise the owner's defaults, or empty extras.
 */
package com.sylabex.party.gift

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PartyGiftDialogCreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        } else {
            // The lazy owner is resolved only on this path, so it stays untouched when the
            // producer returns extras.
            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
