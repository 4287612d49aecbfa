/*
 * Reacts to a choice in the report-type radio group. It enables the submit button, darkens its
 * text and stores the chosen button's tag as the activity's reportType.
 */
package com.sylabex.ofo.business.home.report

import app.ui.binding.ReportActivityBinding
import android.graphics.Color
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

class ReportTypeChangeListener(private val activity: ReportActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        radioGroup: RadioGroup,
        i: Int
    ) {
        val binding = (activity.binding as ReportActivityBinding)
        binding.submitButton.isEnabled = true
        binding.submitButton.setTextColor(Color.parseColor("#ff141c2f"))
        // i is the view id of the newly checked button, looked up inside the group.
        val radioButton = binding.reportTypeGroup.findViewById<View>(i) as RadioButton
        activity.reportType = radioButton.tag.toString()
    }

}
