/*
 * Runnable that advances a queue: action 0 goes through ShowNextDialogListener.showNext, and any
 * other value calls showNextDialog directly.
 */
package com.sylabex.compat

class DialogRunnable(private val manager: DialogQueueManager, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> ShowNextDialogListener.showNext(manager)

            else -> manager.showNextDialog()
        }
    }
}
