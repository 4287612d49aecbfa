/*
 * Supplies the activity's default ViewModel factory each time it is invoked, so it can serve
 * wherever a factory-producer lambda is expected.
 */
package com.sylabex.ofo.business.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The provider for the ViewModels default factory
 */
class ViewModelsDefaultFactoryProvider(private val componentActivity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
