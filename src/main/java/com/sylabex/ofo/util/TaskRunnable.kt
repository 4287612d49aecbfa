/*
 * Runs one of two deferred jobs picked by task. 0 sets up logging for data as a Context and then
 * calls message. Other values queue data as a FirebaseMsgBean popup with message as its callback.
 */
package com.sylabex.ofo.util

import android.content.Context
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean

class TaskRunnable(val task: Int, val data: Any?, val message: Any?) : Runnable {
    override fun run() {
        when (task) {
            0 -> {
                val context = data as Context
                val next = message as (() -> Unit)?
                try {
                    // An exception from initLogan skips next silently.
                    LogUtils.initLogan(context)
                    next?.invoke()
                } catch (e: Exception) {
                }
            }
            else -> {
                val value = data as FirebaseMsgBean
                val onAction = message as ActionCallback?
                PopupQueue.show(value, onAction)
            }
        }
    }
}
