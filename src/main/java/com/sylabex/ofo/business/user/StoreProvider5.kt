/*
 * Supplies the given activity's ViewModelStore each time it is invoked, read at call time.
 */
package com.sylabex.ofo.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider5(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
