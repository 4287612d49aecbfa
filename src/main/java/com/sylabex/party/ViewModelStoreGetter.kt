/*
 * Returns the ViewModelStore of the owner held in the Lazy, so the owner is only initialized when
 * first read.
 */
package com.sylabex.party

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val ownerProducer: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer.value.viewModelStore
}
