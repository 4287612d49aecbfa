package com.sylabex.ofo.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * Supplies [CreationExtras] to the `viewModels()` delegate, using the given producer
 * and falling back to the activity's default extras.
 */
class UserInformationCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Default extras apply only when no producer was passed; a passed producer's result is
        // always returned unchanged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
