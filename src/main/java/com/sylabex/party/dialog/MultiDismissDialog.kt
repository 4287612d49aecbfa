/*
 * A Dialog that keeps many dismiss listeners instead of one. Each non-null listener passed to
 * setOnDismissListener is added to dismissListeners, and the platform's single slot holds a
 * DialogDismissListener that replays the dismissal to all of them.
 */
package com.sylabex.party.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import callback.ListenerList

abstract class MultiDismissDialog(context: Context) : Dialog(context) {
    val dismissListeners: ListenerList<DialogInterface.OnDismissListener> = ListenerList(2)
    final override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener != null) {
            dismissListeners.listeners.add(listener)
        }
        // Installed again on every call, including null ones, so the fan-out stays in place.
        super.setOnDismissListener(DialogDismissListener(this, 0))
    }
}
