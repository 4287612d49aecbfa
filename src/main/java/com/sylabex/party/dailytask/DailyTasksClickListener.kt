/*
 * Closes a DailyTasksPromptDialog on click: action 0 only dismisses it, and any other value first
 * opens a new PartyDailyTasksDialog with the view's context and then dismisses.
 */
package com.sylabex.party.dailytask

import android.view.View
import approuter.ViewFinder

class DailyTasksClickListener(
    val dialog: DailyTasksPromptDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                ViewFinder.showDialog(
                    view.context,
                    PartyDailyTasksDialog()
                )
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
