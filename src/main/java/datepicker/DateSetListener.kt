package datepicker

import java.util.Date

/** Told the date the user picked. */
interface DateSetListener {
    fun onDateSet(date: Date)
}
