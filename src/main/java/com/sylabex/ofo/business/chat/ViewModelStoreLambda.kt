/*
 * Supplies the ViewModelStore of the lazily resolved owner. The first call forces the Lazy, and
 * later calls return the store of that same owner.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
  Lambda<ViewModelStore>(0),
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
