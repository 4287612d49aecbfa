/*
 * Wraps an owner producer as a Function0; each call invokes the producer again, without caching.
 */
package com.sylabex.ofo.business.chat.family

import androidx.lifecycle.ViewModelStoreOwner

class ProvideOwner(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
