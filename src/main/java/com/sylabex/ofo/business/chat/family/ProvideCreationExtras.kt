/*
 * Supplies CreationExtras for a ViewModel lookup, so a caller-given producer can override the
 * owner's default extras.
 */
package com.sylabex.ofo.business.chat.family

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProvideCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Producer first, then the owner's default extras, else empty extras
        val extras = extrasProducer?.invoke()
        // extras is null only when no producer was given.
        if (extras != null) {
            return extras
        }
        // Reading owner.value resolves the lazy owner only when no producer exists.
        val ownerValue = owner.value
        val factoryOwner = if (ownerValue is HasDefaultViewModelProviderFactory) ownerValue else null
        // An owner that is only a ViewModelStoreOwner, lacking HasDefaultViewModelProviderFactory,
        // yields CreationExtras.Empty.
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
