package pickerbuilder

import android.app.Activity
import pickerconfig.PickerOptions
import pickerwidget.Picker

/** Collects a date picker's options; [build] makes the picker for [activity]. */
class PickerBuilder(private val activity: Activity?) {
    @JvmField
    val options = PickerOptions()

    fun build(): Picker = Picker(activity, options)
}
