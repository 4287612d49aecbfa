package pickerconfig

import android.graphics.Color
import java.util.Calendar
import pickerlistener.DateSetListener

/** What a date picker shows and whom it tells the picked date. */
class PickerOptions {
    /** Which wheels show: year, month, day, hour, minute, second. */
    @JvmField var visibleWheels: BooleanArray = booleanArrayOf(true, true, true, false, false, false)
    @JvmField var titleText: String = ""
    @JvmField var confirmText: String = "OK"
    @JvmField var cancelText: String = "Cancel"
    @JvmField var textSize: Int = 14
    @JvmField var textColor: Int = Color.BLACK
    @JvmField var confirmColor: Int = Color.BLUE
    @JvmField var cancelColor: Int = Color.BLUE
    /** Whether the wheels wrap around at their ends. */
    @JvmField var cyclic: Boolean = false
    /** Whether back and outside taps close the picker. */
    @JvmField var cancelable: Boolean = true
    /** A custom layout and the callback that binds it; the picker draws its standard layout. */
    @JvmField var layoutRes: Int = 0
    @JvmField var layoutCallback: Any? = null
    /** Told each time a wheel turns (the date shown so far), when set. */
    @JvmField var changeListener: DateSetListener? = null
    /** Told the picked date when the confirm button is pressed. */
    @JvmField var dateSetListener: DateSetListener? = null
    @JvmField var startDate: Calendar? = null
    @JvmField var endDate: Calendar? = null
    @JvmField var selectedDate: Calendar? = null
    @JvmField var yearLabel: String = ""
    @JvmField var monthLabel: String = ""
    @JvmField var dayLabel: String = ""
    @JvmField var hourLabel: String = ""
    @JvmField var minuteLabel: String = ""
    @JvmField var secondLabel: String = ""
}
