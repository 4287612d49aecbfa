/*
 * Produces the CreationExtras for creating a ViewModel, preferring the caller's producer, then the
 * owner's default extras, then CreationExtras.Empty. The shared owner Lazy is read only on the
 * fallback path, so a non-null producer result never forces it to initialise.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ExtrasProvider14(private val extrasProducer: (() -> Any?)?, private val ownerDelegate: Lazy<*>) :
   Lambda<CreationExtras>(0), () -> CreationExtras {
   override operator fun invoke(): CreationExtras {
      // A missing producer and a producer that returns null both take the fallback path; a
      // non-null value of any other type makes this cast throw.
      val extras: CreationExtras? = extrasProducer?.invoke() as CreationExtras?
      if (extras == null) {
         // Fall back to the owner's default extras, then to empty extras
         val owner: ViewModelStoreOwner = ownerDelegate.value as ViewModelStoreOwner
         var factoryOwner: HasDefaultViewModelProviderFactory?
         if (owner is HasDefaultViewModelProviderFactory) {
            factoryOwner = owner
         } else {
            factoryOwner = null
         }

         if (factoryOwner != null) {
            val defaultExtras: CreationExtras? = factoryOwner.defaultViewModelCreationExtras
            if (defaultExtras != null) {
               return defaultExtras
            }
         }

         var emptyExtras: CreationExtras = CreationExtras.Empty
         return emptyExtras
      } else {
         return extras
      }
   }
}
