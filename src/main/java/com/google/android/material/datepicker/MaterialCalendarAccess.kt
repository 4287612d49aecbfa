package com.google.android.material.datepicker

/** MaterialCalendar's package-private day/year selector toggle, for the app's own toggle listener. */
object MaterialCalendarAccess {
    @JvmStatic
    fun toggleVisibleSelector(calendar: MaterialCalendar<*>) {
        calendar.toggleVisibleSelector()
    }
}
