/*
 * Supplies the ViewModel factory: the owner's default factory when the owner offers one, otherwise
 * the given fragment's own default factory.
 */
package com.sylabex.ofo.business.wallet.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MineUseDialogFactoryProducer(
  private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: thisViewModels.defaultViewModelProviderFactory
}
