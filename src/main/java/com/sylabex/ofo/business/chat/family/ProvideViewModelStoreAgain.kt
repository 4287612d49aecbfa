/*
 * Yields the owner's ViewModelStore; invoking it forces the Lazy owner to be resolved if it is not
 * yet.
 */
package com.sylabex.ofo.business.chat.family

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProvideViewModelStoreAgain(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
