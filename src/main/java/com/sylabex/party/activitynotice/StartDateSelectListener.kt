/*
 * Stores each date chosen in the picker on the fragment, where StartDateClickListener checks it on
 * confirm.
 */
package com.sylabex.party.activitynotice

import datepicker.DateSetListener
import java.util.Date

class StartDateSelectListener(private val dialog: ActivityNoticeTabFragment) : DateSetListener {

    override fun onDateSet(date: Date) {
        dialog.startTime = date
    }
}
