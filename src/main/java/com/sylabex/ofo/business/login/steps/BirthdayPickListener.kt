/*
 * Takes a date picked in a date picker and stores it on the fragment in two formats, one for
 * display and one for the API. It then shows the display string in the title in a fixed dark color
 * and refreshes the next button.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.graphics.Color
import android.widget.TextView
import android.util.Log
import picker.DateSetListener
import java.util.Date

class BirthdayPickListener(val fragment: StepInOneFragment) : DateSetListener {

    override fun onDateSet(date: Date) {
        fragment.birthday = fragment.displayDateFormat.format(date)
        fragment.birthdayIso = fragment.apiDateFormat.format(date)

        Log.d(
            "StepInOneFragment",
            fragment.birthday + " -> " + fragment.birthdayIso
        )
        (fragment.binding!!.titleText as TextView).text = fragment.birthday
        (fragment.binding!!.titleText as TextView).setTextColor(
            Color.parseColor("#ff141c2f")
        )
        fragment.updateNextButton()
        // isBirthdaySet limits the input analytics event to the first pick on this fragment; later
        // picks still update the text.
        if (!fragment.isBirthdaySet) {
            fragment.isBirthdaySet = true
            val event = Analytics.create("input", "page_name", "birthday", "page_element", "text")
            event.putString("campaign", "register")
            event.track()
        }
    }
}
