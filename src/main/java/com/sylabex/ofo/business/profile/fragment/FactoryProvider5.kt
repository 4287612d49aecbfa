/*
 * Picks a ViewModelProvider.Factory. If the owner from the shared Lazy provides a default factory
 * it is returned, and otherwise the fragment's own default factory is used.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FactoryProvider5(
   private val fragment: Fragment,
   private val ownerDelegate: Lazy<*>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
   override fun invoke(): ViewModelProvider.Factory {
      // Accessing the value forces the Lazy the first time; if it holds something other than a
      // ViewModelStoreOwner the cast throws.
      val owner: ViewModelStoreOwner = ownerDelegate.value as ViewModelStoreOwner
      val factory: ViewModelProvider.Factory
      if (owner is HasDefaultViewModelProviderFactory) {
         val ownerFactory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
         if (ownerFactory != null) {
            factory = ownerFactory
            return factory
         }
      }

      // Fall back to the fragment's own default factory
      factory = fragment.defaultViewModelProviderFactory
      return factory
   }
}
