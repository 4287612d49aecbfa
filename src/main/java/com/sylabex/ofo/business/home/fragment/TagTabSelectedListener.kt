package com.sylabex.ofo.business.home.fragment

import com.google.android.material.tabs.TabLayout
import databinding.ItemHomeTagsTabBinding

/**
 * Keeps a tag category tab's icon and label in the tab's selected state (the tab's custom view is
 * an item_home_tags_tab, set up with tab 0 selected). Tabs without a custom view are left alone.
 */
class TagTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = mark(tab, true)

    override fun onTabUnselected(tab: TabLayout.Tab) = mark(tab, false)

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    private fun mark(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        val binding = ItemHomeTagsTabBinding.bind(view)
        binding.icon.isSelected = selected
        binding.label.isSelected = selected
    }
}
