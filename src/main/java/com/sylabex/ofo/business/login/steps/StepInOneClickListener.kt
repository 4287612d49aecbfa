/*
 * Handles three taps in the combined info step, chosen by type: 0 is the next button, 1 and any
 * other value are the two gender choices. The gender branches set the same six views to opposite
 * selected states, store gender 0 or 1, and refresh the next button. The next branch sends three
 * click events and then checks the stored display birthday. An age under 18, or a birthday that
 * cannot be parsed, opens BirthdayConfirmDialog. Otherwise saveProfile runs in the fragment's
 * lifecycleScope, which cancels it if the fragment's lifecycle is destroyed.
 */
package com.sylabex.ofo.business.login.steps

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.view.View
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.BirthdayConfirmDialog
import com.sylabex.ofo.util.AgeUtils
import dialogs.DialogUtils
import kotlin.math.max

class StepInOneClickListener(val fragment: StepInOneFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // All three events are sent before the age check, so they fire even when the
                // dialog stops the save.
                val birthdayEvent = GAEvent("click")
                birthdayEvent.putString("page_name", "birthday")
                birthdayEvent.putString("page_element", "next")
                birthdayEvent.putString("campaign", "register")
                birthdayEvent.putString("login_type", LoginModel.currentUser.log_type)
                birthdayEvent.track()
                val nicknameEvent = GAEvent("click")
                nicknameEvent.putString("page_name", "nickname")
                nicknameEvent.putString("page_element", "next")
                nicknameEvent.putString("campaign", "register")
                nicknameEvent.putString("login_type", LoginModel.currentUser.log_type)
                nicknameEvent.track()
                val infoEvent = androidx.work.n_2.f()
                infoEvent.setPageName("info")
                infoEvent.setPageElement("next")
                infoEvent.setCampaign("register")
                infoEvent.track()
                // An unparsable birthday is treated like an underage one
                val isAdult = try {
                    // max raises a negative year count, such as one from a birthday after today,
                    // to 0. The result must be at least 18, so 17 opens the dialog and 18 goes on
                    // to save.
                    max(
                        AgeUtils.yearsBetween(
                            fragment.displayDateFormat.parse(fragment.birthday),
                            AgeUtils.getToday()
                        ), 0
                    ) >= 18
                } catch (e: Exception) {
                    false
                }
                if (!isAdult) {
                    val dialog = BirthdayConfirmDialog()
                    DialogUtils.showDialog(fragment.requireContext(), dialog)
                } else {
                    fragment.lifecycleScope.launch { saveProfile(fragment) }
                }
            }

            1 -> {
                // These six views are set the opposite way in the else branch. Only one group is
                // ever selected, matching gender 0 here and 1 there.
                fragment.binding!!.overlayImage.isSelected = false
                (fragment.binding!!.badgeImage as View).isSelected = false
                fragment.binding!!.extraText.isSelected = false
                fragment.binding!!.secondaryPanel.isSelected = true
                fragment.binding!!.avatarImage.isSelected = true
                fragment.binding!!.countText.isSelected = true
                fragment.gender = 0
                fragment.updateNextButton()
            }

            else -> {
                fragment.binding!!.overlayImage.isSelected = true
                (fragment.binding!!.badgeImage as View).isSelected = true
                fragment.binding!!.extraText.isSelected = true
                fragment.binding!!.secondaryPanel.isSelected = false
                fragment.binding!!.avatarImage.isSelected = false
                fragment.binding!!.countText.isSelected = false
                fragment.gender = 1
                fragment.updateNextButton()
            }
        }
    }

}
