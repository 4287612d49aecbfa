/*
 * Builds CreationExtras the same way as OwnerCreationExtras. The optional producer wins first,
 * then the owner's default extras, then an empty set.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasAlt(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer short-circuits, so the lazy owner stays uninitialized on that path.
        extrasProducer?.let { producer ->
            producer.invoke()?.let { return@invoke it }
        }
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
