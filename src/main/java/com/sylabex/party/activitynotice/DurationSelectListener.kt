/*
 * Copies each wheel selection index into the duration dialog, which reads it on confirm.
 */
package com.sylabex.party.activitynotice

import wheellistener.OnWheelItemSelectedListener

class DurationSelectListener(private val dialog: DurationPickerDialog) : OnWheelItemSelectedListener {

    override fun onItemSelected(index: Int) {
        dialog.selectedHours = index
    }
}
