/*
 * Turns an other-setting result into the orientation choice dialog. When the result has aptitude
 * options, a config flag that defaults to on picks the newer dialog, which gets only the options
 * and the visibility flag. Otherwise the older dialog is used, which also needs the options
 * pre-marked and the user's current choices seeded.
 */
package com.sylabex.ofo.business.profile.fragment

import android.text.TextUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.OtherSettingResult
import com.sylabex.ofo.business.profile.SexualOrientationDialogFragment
import com.sylabex.ofo.business.profile.SexualOrientationDialogFragment2

internal class OtherSettingHandler(
    private val fragment: ProfileEditFragment,
) : (OtherSettingResult) -> Unit {
    override fun invoke(otherSettingResult: OtherSettingResult) {
        fragment.hideLoading()
        val aptitudes = otherSettingResult.aptitudes
        // A null or empty option list shows no dialog, although loading has already been hidden.
        if (!aptitudes.isNullOrEmpty()) {
            if (ConfigValues.getBoolean("sexual_orientation_v2", true)) {
                val dialog = SexualOrientationDialogFragment2()
                dialog.goalGroups = otherSettingResult.aptitudes
                dialog.beHiddenDefault = otherSettingResult.show_aptitude
                dialog.show(fragment.childFragmentManager, "")
            } else {
                LoginModel.currentUser.aptitudes?.let {
                    for (goal in aptitudes) {
                        for (selectedAptitude in it) {
                            // TextUtils.equals treats two null tags as equal; any match in the
                            // nested loops marks the option selected, and later matches leave it
                            // set.
                            if (TextUtils.equals(goal.tag, selectedAptitude.tag)) {
                                goal.selected = true
                            }
                        }
                    }
                }
                val dialog = SexualOrientationDialogFragment()
                dialog.items = otherSettingResult.aptitudes
                dialog.initialGoals = LoginModel.currentUser.aptitudes ?: arrayListOf()
                // Each current choice is added to selectedGoals, so the dialog opens with them
                // already picked.
                for (selectedAptitude in dialog.initialGoals.orEmpty()) {
                    dialog.selectedGoals.add(selectedAptitude)
                }
                dialog.initialChecked = otherSettingResult.show_aptitude
                dialog.show(fragment.childFragmentManager, "")
            }
        }
    }
}
