/*
 * Wraps an untyped producer as a ViewModelStoreOwner supplier. The producer's result is cast
 * unchecked, so a non-owner result throws ClassCastException when invoked.
 */
package com.sylabex.ofo.business.chat

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ViewModelOwnerLambda(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0),
  Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer() as ViewModelStoreOwner
  }
}
