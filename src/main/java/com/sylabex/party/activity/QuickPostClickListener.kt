/*
 * Routes taps on the quick post screen by mode. Mode 0 opens the notice tab picker and mode 1 the
 * duration picker, each with MultiCallbackAdapter(activity, 0) as its callback. Any other mode
 * finishes the screen.
 */
package com.sylabex.party.activity

import android.view.View
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.party.activitynotice.ActivityNoticeTabFragment
import com.sylabex.party.activitynotice.DurationPickerDialog
import common.AppRouter

class QuickPostClickListener(private val activity: CreateQuickPostActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                AppRouter.showDialog(activity, ActivityNoticeTabFragment()
                    .also { it.adapter = MultiCallbackAdapter(activity, 0) })
            }

            1 -> {
                AppRouter.showDialog(activity, DurationPickerDialog().apply
                { listener = MultiCallbackAdapter(this@QuickPostClickListener.activity, 0) })
            }

            else -> {
                activity.finish()
            }
        }
    }
}
