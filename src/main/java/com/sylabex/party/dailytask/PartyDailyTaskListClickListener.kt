/*
 * Turns a click on the list screen into one action chosen by caseId: 0 finishes the activity, 1
 * calls switchTab(true), and any other value calls switchTab(false).
 */
package com.sylabex.party.dailytask

import android.view.View

class PartyDailyTaskListClickListener(
    val activity: PartyDailyTaskListActivity,
    val caseId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.switchTab(true)
            }
            else -> {
                activity.switchTab(false)
            }
        }
    }
}
