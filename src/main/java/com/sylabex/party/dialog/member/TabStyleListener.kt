package com.sylabex.party.dialog.member

import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Marks the tab's TextView as selected so its selector styling follows the selected tab.
 */
class TabStyleListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Tabs without a custom view are left alone. A custom view that holds its text (the request tabs'
        // LinearLayout) passes the selection on to it.
        if (tab.customView == null) return
        tab.customView!!.isSelected = false
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView == null) return
        tab.customView!!.isSelected = true
    }
}
