/*
 * Returns the activity's ViewModelStore on each invocation, so ViewModels taken from it are scoped
 * to that activity.
 */
package com.sylabex.party

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PartyChatViewModelStore2(private val owner: ComponentActivity) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = owner.viewModelStore
}
