/*
 * Queues a LuckyBagDialog for a bag instead of showing it straight away. The bag goes into the
 * dialog's arguments under "data", the queue entry is tagged with the bag id, and the entry is
 * shown only when the top-activity condition holds. DialogQueueManager.instance!! throws if no
 * manager exists.
 */
package com.sylabex.party.lucky

import android.content.Context
import androidx.core.os.bundleOf
import com.sylabex.compat.DialogFragmentInfo
import com.sylabex.compat.DialogQueueManager
import kotlin.Pair
import com.sylabex.party.PartyChatActivity
import tracker.ActivityTracker

object LuckyBagDialogLauncher {

    @JvmStatic
    fun show(context: Context, luckyBag: LuckyBag) {
        val queueManager = DialogQueueManager.instance!!
        // For example, bag id 42 gives the tag "LuckyBagDialog-42", so each bag has its own entry.
        val tag = "LuckyBagDialog-${luckyBag.id}"
        val dialog = LuckyBagDialog()
        dialog.arguments = bundleOf(Pair("data", luckyBag))
        queueManager.addDialog(
            DialogFragmentInfo(
                tag,
                dialog,
                1,
                luckyBagShowCondition(),
            ),
        )
    }

    /** A queued lucky bag shows only while the room screen is on top. */
    private fun luckyBagShowCondition(): () -> Boolean = { ActivityTracker.getTopActivity() is PartyChatActivity }
}
