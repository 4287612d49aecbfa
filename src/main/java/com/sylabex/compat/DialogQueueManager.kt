/*
 * Shared queue that shows dialogs one at a time in priority order. addDialog inserts an entry
 * unless the queue is full or its label is already queued, then starts showing if idle.
 * showNextDialog pops the head, drops it when its condition returns false, and shows it. The
 * showing flag is cleared when the queue empties, a show fails, or QueueDismissListener sees a
 * DialogInfo dismissed.
 */
package com.sylabex.compat

import android.util.Log
import tracker.ActivityTracker
import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.dialog.PartyInvitationDialog

class DialogQueueManager private constructor() {

    val queue = arrayListOf<ItemSpec>()

    var showing = false

    @Synchronized
    fun addDialog(dialogInfo: ItemSpec) {
        Log.d(TAG, "addDialog, ${queue.size}, max: ${AppConfigManager.getAppConfig().dialog_queue_max_size}")
        // A max size of zero or less disables the limit; at the limit the new entry is dropped,
        // but an idle queue still gets a chance to show its head.
        if (AppConfigManager.getAppConfig().dialog_queue_max_size > 0 && queue.size >= AppConfigManager.getAppConfig().dialog_queue_max_size) {
            // 限制队列最大数量
            Log.d(TAG, "addDialog, reach max limit")
            if (!showing) {
                showNextDialog()
            }
            return
        }

        // A duplicate label is dropped. A dialog already on screen has been removed from the
        // queue, so its label can be queued again.
        for (dialog in queue) {
            if (dialog.label == dialogInfo.label) {
                if (!showing) {
                    showNextDialog()
                }

                return
            }
        }

        var position = -1
        for (i in queue.indices) {
            val dialog = queue[i]
            // Comparing strictly greater keeps equal priorities in arrival order: with item types
            // [1, 3, 3, 5], a new 3 goes to index 3, before the 5.
            if (dialog.itemType > dialogInfo.itemType) {
                // 找到第一个 itemType 更大(优先级更低)的弹窗，dialogInfo 插在它前面
                position = i
                break
            }
        }

        // 当前 dialogInfo 优先级最低，直接放最后
        // 否则根据优先级加入队列
        if (position == -1) {
            queue.add(dialogInfo)
        } else {
            queue.add(position, dialogInfo)
        }

        if (!showing) {
            showNextDialog()
        }
    }

    @Synchronized
    fun showNextDialog() {
        Log.d(TAG, "showNextDialog, ${queue.size}")
        // With no current activity the entries stay queued and showing becomes false, so the next
        // addDialog tries again.
        if (queue.isEmpty() || ActivityTracker.currentActivity() == null) {
            Log.d(TAG, "showNextDialog, dialogQueue.isEmpty() || ActivityHolder.currentActivity() == null")
            showing = false
            return
        }

        val dialogInfo = queue.removeAt(0)
        // A null condition means show; false drops the entry for good and recurses to the next
        // one.
        if (dialogInfo.clickAction?.invoke() == false) {
            showNextDialog()
            return
        }

        showing = true
        try {
            if (dialogInfo is DialogFragmentInfo) {
                dialogInfo.dialog.setOnDismissListener(ShowNextDialogListener(this))
                dialogInfo.dialog.show(ActivityTracker.currentActivity()!!.supportFragmentManager, dialogInfo.label)
            } else if (dialogInfo is DialogInfo) {
                dialogInfo.dialog.setOnDismissListener(QueueDismissListener(this))
                dialogInfo.dialog.show()
                if (dialogInfo.dialog is PartyInvitationDialog) {
                    d_2.C(System.currentTimeMillis(), "PartyInviteDialogNewShowTs")
                }
            }
            if(dialogInfo.label == "FirstChargeRewardDialog"){
                val analyticsCounter = GAEvent.analyticsCounter
                n_2.m().apply {
                    setPageName("first_charge_dialog")
                }.track()
            }
        } catch (e: Exception) {
            // The failed entry was already removed, so it is not retried.
            e.printStackTrace()
            showing = false
            showNextDialog()
        }
    }

    companion object {
        private const val TAG = "DialogQueueManager"

        @Volatile
        var instance: DialogQueueManager? = null
            get() {
                if (field == null) {
                    synchronized(lock) {
                        if (field == null) {
                            field = DialogQueueManager()
                        }
                    }
                }

                return field
            }
            private set

        val lock = Any()
    }
}
