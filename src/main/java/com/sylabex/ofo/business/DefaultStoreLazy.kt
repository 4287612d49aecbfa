/*
 * Hands out the activity's ViewModelStore on each invocation, read at call time, not at
 * construction.
 */
package com.sylabex.ofo.business

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreLazy(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
