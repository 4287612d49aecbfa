/*
 * Returns the owning activity's default ViewModelProvider.Factory, read from the activity each
 * time the function is invoked.
 */
package com.sylabex.ofo.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider4(private val owner: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
