package picker

import com.sylabex.bill.MultiCallbackAdapter
import java.util.Date

/**
 * A date picker over [holder]'s wheels: every wheel change is read back into a date
 * (MultiCallbackAdapter.notifyDateChanged on this view) and handed to callbacks.listener.
 */
class DatePickerView(val holder: DatePickerHolder, val callbacks: Callbacks) {

    /** What the picker tells its owner. */
    class Callbacks(val listener: TimeChangeListener)

    fun interface TimeChangeListener {
        fun onTimeChanged(date: Date)
    }

    init {
        holder.selectChangeCallback = MultiCallbackAdapter(this, 0)
    }
}
