/*
 * Wraps a ViewModelStoreOwner producer and calls it on each invoke, returning its result
 * unchanged.
 */
package com.sylabex.party

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
