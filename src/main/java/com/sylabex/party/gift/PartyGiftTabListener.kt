/*
 * Reacts to tab changes in the gift dialog's side tab bar. Selecting a tab ends any combo, bolds
 * its label, records the position in the dialog and refreshes the panel for the selected gift;
 * unselecting sets the label back to normal weight. Tabs 0 and 2 take extra steps.
 */
package com.sylabex.party.gift

import android.view.View
import app.ui.binding.ImageTextPairBinding
import com.google.android.material.tabs.TabLayout
import com.sylabex.party.GiftPayload
import com.sylabex.party.gift.combo.PartyGiftComboController

class PartyGiftTabListener(val dialog: PartyGiftDialog) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        PartyGiftComboController.endCombo()
        if (tab.customView != null) {
            val tabView = ImageTextPairBinding.bind(tab.customView!!)
            val activity = dialog.activity
            // Picking any tab but the first clears the first tab's icon highlight, only while the
            // dialog is added and has an activity.
            if (activity != null && dialog.isAdded && tab.position != 0) {
                val lastTab = dialog.binding.sideGroup.getTabAt(0)
                if (lastTab?.customView != null) {
                    ImageTextPairBinding.bind(lastTab.customView!!)
                        .iconView.isSelected = false
                }
            }
            // Returning to tab 0 re-announces the last selected gift, if any, as a gift payload.
            if (tab.position == 0) {
                (dialog.lastSelectedGift)?.let {
                    dialog.onPartyGiftSelectedEvent(GiftPayload(it,"gift"))
                }
            }
            if (tab.position == 2) {
                dialog.partyState?.let { state ->
                    val choice = state.giftChoice
                    if (choice != null && choice.tabPosition == 2 && dialog.target != null && dialog.isFirstLoad) {
                    }
                }
                // Any visit to tab 2 clears isFirstLoad, so later visits see it as false.
                dialog.isFirstLoad = false
            }
            // The send-number row is shown only when the dialog has no target.
            dialog.binding.clSendNum.visibility =
                if (dialog.target != null) View.GONE else View.VISIBLE
            dialog.tabPosition = tab.position
            dialog.updateGiftPanel(dialog.selectedGift)
            // Leaving the bag: the tab's own tap (SwitchClickListener case 17) takes it down.
            if (dialog.bagFragment?.isAdded == true) tab.customView!!.callOnClick()
            tabView.labelView.setTypeface(null, 1)
            return
        }
        val tabView = ImageTextPairBinding.bind(tab.customView!!)
        tabView.labelView.setTypeface(null, 1)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            val tabView = ImageTextPairBinding.bind(tab.customView!!)
            tabView.labelView.setTypeface(null, 0)
            return
        }
        val tabView = ImageTextPairBinding.bind(tab.customView!!)
        tabView.labelView.setTypeface(null, 0)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
