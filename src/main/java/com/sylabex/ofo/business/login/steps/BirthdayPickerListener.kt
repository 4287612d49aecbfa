/*
 * Receives a picked date and routes it by actionId. Action 0 updates the birthday step's text, its
 * stored birthdate and its next button, while any other value stores the date on a
 * PartyVoteTimeDialog. The fragment must match the actionId, or the cast throws
 * ClassCastException.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylabex.ofo.util.AgeUtils
import com.sylabex.party.vote.PartyVoteTimeDialog
import datepicker.DateSetListener
import java.util.Date

class BirthdayPickerListener(
    val actionId: Int,
    val fragment: Fragment
) : DateSetListener {

    override fun onDateSelected(date: Date) {
        when (actionId) {
            0 -> {
                val stepBirthdayFragment = fragment as StepBirthdayFragment
                // Counts every selection, including picks of the same date again.
                stepBirthdayFragment.dateChangeCount += 1L
                val format = stepBirthdayFragment.dateFormat.format(date)
                stepBirthdayFragment.birthdate = format
                (stepBirthdayFragment.binding.listView as TextView).text = format
                val nextButton = stepBirthdayFragment.binding.badgeView as TextView
                // E.g. an age of 60 enables next, while 61 or 12 disables it.
                val age = AgeUtils.getAge(stepBirthdayFragment.birthdate)
                // Only ages from 13 to 60 enable the next button
                nextButton.isEnabled = 13 <= age && age < 61
                // The input event is tracked only once per fragment instance, on the first pick.
                if (!stepBirthdayFragment.inputTracked) {
                    stepBirthdayFragment.inputTracked = true
                    val event = Analytics.newEvent("input", "page_name", "birthday", "page_element", "text")
                    event.put("campaign", "register")
                    event.track()
                }
            }
            else -> {
                (fragment as PartyVoteTimeDialog).selectedDate = date
            }
        }
    }
}
