/*
 * Forwards each call to ownerProducer, so every call re-runs it.
 */
package com.sylabex.party.dialog

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()

}
