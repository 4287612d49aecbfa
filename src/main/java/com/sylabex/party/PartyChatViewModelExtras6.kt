/*
 * Supplies ViewModel creation extras when invoked: the optional producer's result is used if there
 * is a producer and it returns non-null, otherwise the activity's default extras.
 */
package com.sylabex.party

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PartyChatViewModelExtras6(
  private val extrasProducer: Function0<CreationExtras>?,
  private val owner: ComponentActivity,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    if (extrasProducer != null) {
      val produced = extrasProducer.invoke()
      if (produced != null) {
        return produced
      }
    }

    return owner.defaultViewModelCreationExtras
  }
}
