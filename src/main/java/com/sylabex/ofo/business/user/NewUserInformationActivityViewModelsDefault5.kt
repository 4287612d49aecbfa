/*
 * Returns the activity's own ViewModelStore on each call, which is looked up then rather than kept
 * from construction.
 */
package com.sylabex.ofo.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NewUserInformationActivityViewModelsDefault5(
	private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
	override fun invoke() = activity.viewModelStore
}
