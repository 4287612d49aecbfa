package pickerlistener

import java.util.Date

/**
 * Told the date the user picked. The pickers call [onDateSet]; listeners override it or its other
 * name [onDateSelected] (each hands on to the other, so a listener overrides exactly one).
 */
interface DateSetListener {
    fun onDateSet(date: Date): Unit = onDateSelected(date)

    fun onDateSelected(date: Date): Unit = onDateSet(date)
}
