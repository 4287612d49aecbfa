/*
 * Returns the activity's ViewModelStore on each call, usable wherever a () -> ViewModelStore
 * producer is expected.
 */
package com.sylabex.ofo.business.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * The provider for the ViewModels store
 */
class ViewModelsStoreProvider(private val componentActivity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
