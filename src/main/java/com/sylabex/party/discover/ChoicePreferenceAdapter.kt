/*
 * Shows preference choices as selectable text rows and reports which ones are selected. Each row's
 * tap goes to DiscoverClickListener in kind 0, which flips the items' selected flags that
 * selectedItems later reads.
 */
package com.sylabex.party.discover

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R

open class ChoicePreferenceAdapter :
    BaseQuickAdapter<DiscoverPreferenceDialog.PreferenceItem, BaseViewHolder>(
        R.layout.item_discover_preference, null
    ) {
    /**
     * Returns a new list of the selected items in adapter order, or an empty list when none are
     * selected.
     */
    fun selectedItems(): ArrayList<DiscoverPreferenceDialog.PreferenceItem> {
        val result = arrayListOf<DiscoverPreferenceDialog.PreferenceItem>()
        data.forEach {
            if (it.selected) {
                result.add(it)
            }
        }
        return result
    }

    override fun convert(holder: BaseViewHolder, item: DiscoverPreferenceDialog.PreferenceItem) {
        val tv = holder.itemView as TextView
        tv.text = item.text
        tv.isSelected = item.selected
        // The same TextView serves as both the debounced anchor and the toggled target. A fresh
        // listener is set on every bind, so it always refers to the item currently bound.
        tv.setOnClickListener(DiscoverClickListener(tv, item, tv, this, 0))
    }
}
