/*
 * Yields creation extras for building a ViewModel: the result of the given producer when one
 * exists, and otherwise the activity's default extras.
 */
package com.sylabex.ofo.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class NewUserInformationActivityViewModelsDefault3(
	private val extrasProducer: (() -> CreationExtras)?,
	private val activity: ComponentActivity,
) : Function0<CreationExtras> {
	override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
