/*
 * Supplies the CreationExtras for creating a ViewModel, trying the explicit producer first, so
 * invoke never returns null and the fallback chain below only runs when no producer is given.
 */
package com.sylabex.party

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val extrasProducer: (() -> CreationExtras)?, private val ownerProducer: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
        // 如果 extrasProducer 为 null，尝试从 ownerProducer.value 获取 CreationExtras
        // 如果获取失败，则使用默认的 CreationExtras.Empty
            ?: ownerProducer.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
            ?: CreationExtras.Empty
    }
}
