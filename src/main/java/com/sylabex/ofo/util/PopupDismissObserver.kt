/*
 * Lifecycle observer that dismisses the given popup once its registered owner reaches ON_DESTROY.
 */
package com.sylabex.ofo.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PopupDismissObserver(private val dialog: SimplePopupWindow) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
    }
}
