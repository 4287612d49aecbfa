/*
 * Handles clicks for PartyDailyTasksDialog by caseId: 0 opens the daily task list route and then
 * closes the dialog, and every other value only closes it.
 */
package com.sylabex.party.dailytask

import android.view.View
import util.Router2

class PartyDailyTasksDialogClickListener(
    val dialog: PartyDailyTasksDialog,
    val caseId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                Router2.route("/party/dailytask/list").navigate(null)
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
