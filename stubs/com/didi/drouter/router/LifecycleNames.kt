// androidx Lifecycle under the short member name DRouter's merged code calls: b(observer) stops
// the observer from hearing the lifecycle (nothing to do for a null observer).
package com.didi.drouter.router

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

fun Lifecycle?.b(observer: LifecycleObserver?) {
    if (this != null && observer != null) removeObserver(observer)
}
