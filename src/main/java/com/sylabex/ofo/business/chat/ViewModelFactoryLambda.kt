/*
 * Chooses the ViewModel factory. It prefers the lazily resolved store owner's default factory when
 * that owner implements HasDefaultViewModelProviderFactory. Otherwise it uses the fragment's own
 * default factory, so a plain ViewModelStoreOwner still gets a usable factory.
 */
package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ViewModelFactoryLambda(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0),
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading the Lazy's value resolves the owner on first use; later calls reuse the same owner.
    val owner = ownerDelegate.value
    val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? =
      owner as? HasDefaultViewModelProviderFactory
    val defaultViewModelProviderFactory =
      hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
    if (defaultViewModelProviderFactory == null) {
      return fragment.defaultViewModelProviderFactory
    }
    return defaultViewModelProviderFactory
  }
}
