/*
 * Supplies the activity hosting outer as the ViewModelStoreOwner, so ViewModels are kept at
 * activity scope.
 */
package com.sylabex.ofo.business.wallet.shop

import androidx.lifecycle.ViewModelStoreOwner

internal class MineUseDialogPartyModelOwner(
  private val outer: ShopActionBase,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = outer.requireActivity()
}
