/*
 * Advances the queue when a DialogInfo dialog is dismissed: it clears showing at once and, 100 ms
 * later on the main thread, calls showNextDialog.
 */
package com.sylabex.compat

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Log

class QueueDismissListener(private val manager: DialogQueueManager) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        Log.d("DialogQueueManager", "dialog dismiss, ${manager.queue.size}")
        manager.showing = false
        Handler(Looper.getMainLooper()).postDelayed(DialogRunnable(manager, 1), 100L)
    }
}
