/*
 * Handles the start-date sheet's buttons: action 0 closes it, and any other action confirms.
 * Confirm accepts the start time stored by StartDateSelectListener only if it is at least 30
 * minutes away, then hands it to the fragment's adapter.
 */
package com.sylabex.party.activitynotice

import android.view.View
import com.sylabex.party.ranking.ToastUtils
import java.util.Calendar

class StartDateClickListener(
    private val dialog: ActivityNoticeTabFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                // With no start time picked yet, confirm does nothing.
                dialog.startTime?.let { startTime ->
                    // The chosen start time must lie more than 29 minutes from now
                    val calendar = Calendar.getInstance()
                    // Example: at 10:00 the limit is 10:29, so 10:29 is rejected because it is not
                    // after the limit, while 10:30 passes.
                    calendar.add(Calendar.MINUTE, 29)
                    if (!startTime.after(calendar.time)) {
                        ToastUtils.showToastWithFlag(0, "The activity should start at least 30 minutes later", false)
                    } else {
                        dialog.adapter?.onDateSelected(dialog.startTime)
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
