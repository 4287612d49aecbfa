/*
 * Dismiss callback for DialogQueueManager: it clears the manager's showing flag, then after 100 ms
 * on the main thread asks it to show the next queued dialog.
 */
package com.sylabex.compat

import android.os.Handler
import android.os.Looper
import android.util.Log

class ShowNextDialogListener(private val manager: DialogQueueManager): () -> Unit {
    override fun invoke() {
        Log.d("DialogQueueManager", "DialogFragmentInfo dismiss, ${manager.queue.size}")
        manager.showing = false
        Handler(Looper.getMainLooper()).postDelayed({
            manager.showNextDialog()
        }, 100L)
    }

    companion object {
        @JvmStatic
        fun showNext(manager: DialogQueueManager) = manager.showNextDialog()
    }
}
