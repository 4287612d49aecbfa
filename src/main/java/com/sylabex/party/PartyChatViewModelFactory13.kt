/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the factory
 * is read only when needed.
 */
package com.sylabex.party

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PartyChatViewModelFactory13(private val owner: ComponentActivity) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
