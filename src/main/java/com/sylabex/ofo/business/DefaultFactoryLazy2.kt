/*
 * Hands out the activity's default ViewModelProvider factory on every invocation, read when
 * called, not when this object is built.
 */
package com.sylabex.ofo.business

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryLazy2(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
