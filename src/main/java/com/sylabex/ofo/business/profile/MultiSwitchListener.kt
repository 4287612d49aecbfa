/*
 * Routes a CompoundButton checked change to one of several dialogs, chosen by the flag passed at
 * construction: 0 for the location dialog, 1 and 2 for the two sexual-orientation fragments, and
 * any other value for the party gift dialog. Each branch casts multiSwitch to the type it expects,
 * so a flag paired with the wrong dialog throws ClassCastException.
 */
package com.sylabex.ofo.business.profile

import analytics.Analytics
import android.view.View
import android.widget.CompoundButton
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.gift.combo.PartyGiftComboController

class MultiSwitchListener(
    val multiSwitch: BaseBottomSheetDialog, val flag: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isCheck: Boolean) {
        when (flag) {
            0 -> {
                val dialog = multiSwitch as LocationConfigBottomSheetDialog
                val analytics = GAEvent("click")
                analytics.putString("page_name", "personal")
                Analytics.addParams(analytics, "page_element", "location_confirm", "campaign", "common")
                // Both branches disable avatarView, show loading and pass the new checked state to
                // updateCountry; only the order of the first two calls differs.
                if (isCheck) {
                    dialog.binding.avatarView.setEnabled(false)
                    dialog.showLoading()
                    dialog.viewModel.updateCountry(isCheck)
                } else {
                    dialog.showLoading()
                    dialog.binding.avatarView.setEnabled(false)
                    dialog.viewModel.updateCountry(isCheck)
                }
            }
            1 -> {
                val fragment = multiSwitch as SexualOrientationDialogFragment
                fragment.updateConfirmButton()
            }
            2 -> {
                val fragment = multiSwitch as SexualOrientationDialogFragment2
                fragment.updateConfirmButton()
            }
            else -> {
                val dialog = multiSwitch as PartyGiftDialog
                // The switch-all label is hidden while checked and shown otherwise, and the gift
                // combo is ended on every toggle.
                dialog.binding.tvSwitchAll.visibility = if (isCheck) View.GONE else View.VISIBLE
                PartyGiftComboController.endCombo()
            }
        }
    }
}
