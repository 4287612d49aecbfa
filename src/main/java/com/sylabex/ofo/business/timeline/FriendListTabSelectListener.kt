package com.sylabex.ofo.business.timeline

import com.google.android.material.tabs.TabLayout

/**
 * Marks the custom view of the selected friend-list tab (and with it its label) as selected, so the
 * tab labels take their selected look; the tab left loses it.
 */
class FriendListTabSelectListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
