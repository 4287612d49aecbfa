/*
 * Forwards each call to the wrapped producer, so every invoke returns whatever owner the producer
 * yields at that moment.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
