package com.sylabex.party.activitynotice

import java.util.Date

/**
 * The date picker's answer in the start-date sheet: the sheet records it (StartDateSelectListener); its OK
 * (StartDateClickListener) checks it and hands it on.
 */
class DateSelectCallbackHolder(private val fragment: ActivityNoticeTabFragment) : ActivityNoticeDateCallback {
    override fun onDateSelected(date: Date) = StartDateSelectListener(fragment).onDateSet(date)
}

/** The name the start-notice dialog gives the start-date sheet. */
typealias StartTimePickerDialog = ActivityNoticeTabFragment
