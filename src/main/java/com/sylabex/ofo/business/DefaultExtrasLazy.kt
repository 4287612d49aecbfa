/*
 * Supplies ViewModel creation extras on demand: a given producer wins, otherwise the activity's
 * default extras are returned, checked afresh at each call.
 */
package com.sylabex.ofo.business

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasLazy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
