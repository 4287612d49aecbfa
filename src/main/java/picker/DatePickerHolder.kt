package picker

import com.contrarywind.view.WheelView
import com.sylabex.bill.MultiCallbackAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The wheels of a date-and-time picker. A wheel position plus its offset gives the value: the year
 * is yearWheel's item + yearOffset; in the first selectable year (yearWheel's item + yearOffset == startYear) months
 * and days start at monthOffset and dayOffset, elsewhere at 1. With isLunar the month and day
 * wheels hold lunar months (a leap year has a thirteenth entry) and lunar days.
 *
 * With isLunar the year and month wheels rebuild the day wheel when they move
 * (MultiCallbackAdapter modes 0 and 1 on this holder); every wheel then tells
 * [selectChangeCallback], which reads the chosen date.
 */
class DatePickerHolder(
    val yearWheel: WheelView,
    val monthWheel: WheelView,
    val dayWheel: WheelView,
    val hourWheel: WheelView,
    val minuteWheel: WheelView,
    val secondWheel: WheelView
) {
    var isLunar = false
        set(value) {
            field = value
            if (value) {
                yearWheel.setOnItemSelectedListener(MultiCallbackAdapter(this, 0))
                monthWheel.setOnItemSelectedListener(MultiCallbackAdapter(this, 1))
            } else {
                yearWheel.setOnItemSelectedListener(MultiCallbackAdapter(this, 2))
                monthWheel.setOnItemSelectedListener(MultiCallbackAdapter(this, 2))
            }
        }

    var startYear = 0
    var yearOffset = 0
    var monthOffset = 1
    var dayOffset = 1

    /** Told of every change of the chosen date (its notifyDateChanged reads the wheels). */
    var selectChangeCallback: MultiCallbackAdapter? = null

    init {
        for (wheel in listOf(yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel)) {
            wheel.setOnItemSelectedListener(MultiCallbackAdapter(this, 2))
        }
    }

    companion object {
        /** Reads the text notifyDateChanged builds, e.g. "2024-3-5 9:7:0". */
        @JvmStatic
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }
}
