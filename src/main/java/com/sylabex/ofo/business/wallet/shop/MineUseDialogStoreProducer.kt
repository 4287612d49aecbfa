/*
 * Returns the store of the lazily resolved owner; the first call here triggers the owner lookup.
 */
package com.sylabex.ofo.business.wallet.shop

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MineUseDialogStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
