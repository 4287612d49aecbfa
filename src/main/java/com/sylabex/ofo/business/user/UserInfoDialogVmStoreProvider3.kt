/*
 * Resolves the lazy owner, creating it on first access, and returns its view model store.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class UserInfoDialogVmStoreProvider3(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
