/*
 * Returns whatever owner the wrapped producer yields, calling the producer again on every
 * invocation.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.ViewModelStoreOwner

class UserInfoDialogVmOwnerProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
