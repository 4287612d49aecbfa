/*
 * Gives the ViewModelStore of the owner held in the shared Lazy; the first call initialises the
 * Lazy, and a non-owner value throws.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreProvider8(private val ownerDelegate: Lazy<*>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
   override fun invoke(): ViewModelStore {
      val viewModelStore: ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
      return viewModelStore
   }
}
