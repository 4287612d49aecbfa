/*
 * Handles the birthday step's buttons. actionId 0 is the next button: it computes the age of the
 * chosen birthdate and shows either an under-18 notice or an age confirmation dialog whose confirm
 * action submits. Any other actionId opens a date picker, and its result comes back through
 * BirthdayPickerListener.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.sylabex.ofo.business.login.AgeConfirmFragment as AgeConfirmDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.BirthdayConfirmDialog
import com.sylabex.ofo.util.AgeUtils
import com.sylabex.ofo.util.DateUtils
import dialogs.DialogUtils

class BirthdayClickListener(
    val fragment: StepBirthdayFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                if (!fragment.isSubmitting) {
                    val event = Analytics.newEvent("click", "page_name", "birthday", "page_element", "next")
                    event.put("campaign", "register")
                    event.put("login_type", LoginModel.currentUser.log_type)
                    event.track()
                    com.bumptech.glide.e_2.N(view)
                    val age = AgeUtils.getAge(fragment.birthdate)
                    // The picker enables next only for ages 13 to 60, so this branch covers 13 to
                    // 17 and the confirmation path covers 18 to 60.
                    if (age < 18) {
                        val dialog = BirthdayConfirmDialog()
                        val context: Context = fragment.requireContext()
                        DialogUtils.show(context, dialog)
                    } else {
                        val context2: Context = fragment.requireContext()
                        val callback = BirthdaySubmitAction(fragment)
                        // Ask the user to confirm the entered age
                        val ageDialog = AgeConfirmDialog()
                        // The dialog receives the computed age in its arguments under the "age"
                        // key; the submit action is attached separately through onConfirm.
                        ageDialog.arguments = bundleOf("age" to age)
                        ageDialog.onConfirm = callback
                        DialogUtils.show(context2, ageDialog)
                    }
                }
            }
            else -> {
                // The picker opens on the date now shown in the text view, and action 0 of
                // BirthdayPickerListener writes the chosen date back to that view.
                DateUtils.showDatePicker(
                    fragment.context,
                    (fragment.binding.listView as TextView).text.toString(),
                    BirthdayPickerListener(0, fragment)
                )
            }
        }
    }
}
