/*
 * Runs one of two deferred tasks on a target, chosen by action. 0 pads a TextView, and any other
 * value ends a match on a PartyMatchingDialog and opens its room.
 */
package com.sylabex.party.matching

import android.widget.TextView
import kotlin.jvm.internal.s_2

public class PartyMatchRunnable(private val target: Any, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val buttonView = target as TextView
                // Centre a 60dp high content area vertically within the view
                buttonView.setPadding(0, (buttonView.height - s_2.h(60.0F)) / 2, 0, (buttonView.height - s_2.h(60.0F)) / 2)
            }
            else -> {
                val dialog = target as PartyMatchingDialog
                // matching is cleared before navigateToRoom runs, so the dialog is no longer
                // marked as matching when it navigates.
                dialog.matching = false
                dialog.navigateToRoom()
            }
        }
    }
}
