/*
 * Each invocation calls the producer and casts what it returns to ViewModelStoreOwner; a null or
 * non-owner result throws.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProvider7(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
   override fun invoke(): ViewModelStoreOwner {
      return this.ownerProducer.invoke() as ViewModelStoreOwner
   }
}
