/*
 * Reads the store from the activity on every call instead of holding it, so the delegate fetches
 * it only when it asks.
 */
package com.sylabex.ofo.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity's [ViewModelStore] to the `viewModels()` delegate.
 */
class UserInformationViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Nothing is cached here, so each call goes back to the activity.
        return activity.viewModelStore
    }
}
