/*
 * Supplies the activity's default ViewModel factory, which is read each time this is invoked
 * rather than captured when it is built.
 */
package com.sylabex.ofo.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NewUserInformationActivityViewModelsDefault7(
	private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
	override fun invoke() = activity.defaultViewModelProviderFactory
}
