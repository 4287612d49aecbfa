/*
 * Produces CreationExtras for a ViewModel in three steps. It first tries the given producer, then
 * the store owner's default extras if that owner implements HasDefaultViewModelProviderFactory. If
 * neither yields a value, it falls back to CreationExtras.Empty, so it never returns null.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ViewModelExtrasLambda(
  private val extrasProducer: Function0<CreationExtras>?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0),
  Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extrasProducer = extrasProducer
    var invoke: CreationExtras? = if (extrasProducer != null) extrasProducer() else null
    if (invoke == null) {
      // Reading the Lazy here resolves the owner only when the producer is absent or returned
      // null.
      val owner = ownerDelegate.value
      invoke = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    }
    if (invoke == null) {
      return CreationExtras.Empty
    }
    return invoke
  }
}
