/*
 * Forwards to the wrapped function on every call, so the owner is looked up anew each time.
 */
package com.sylabex.ofo.business.wallet.shop

import androidx.lifecycle.ViewModelStoreOwner

class MineUseDialogOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
