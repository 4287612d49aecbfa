package com.sylabex.party.activitynotice

import java.util.Date

/** The date picker's answer in the start-date sheet: hands the date on and closes the sheet. */
class DateSelectCallbackHolder(private val fragment: ActivityNoticeTabFragment) : ActivityNoticeDateCallback {
    override fun onDateSelected(date: Date) {
        fragment.adapter?.onDateSelected(date)
        fragment.dismissAllowingStateLoss()
    }
}

/** The name the start-notice dialog gives the start-date sheet. */
typealias StartTimePickerDialog = ActivityNoticeTabFragment
