/*
 * Shows each PartyFilterItem as a text cell with its RecType's typeText, marked selected when
 * chosen. Every cell gets the same width so that two fit side by side.
 */
package com.sylabex.party.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.LiveDataUtils

class PartyFilterAdapter :
    BaseQuickAdapter<PartyFilterItem, BaseViewHolder>(R.layout.item_party_filter, null) {

    /**
     * Computed once, on first bind: screen width minus 52dp, halved. For example, 1080px at
     * density 3 gives (1080 - 156) / 2 = 462px.
     */
    val itemWidth: Int by lazy {
        (LiveDataUtils.screenWidth() - DensityUtils.dp2px(context, 52f)) / 2
    }

    override fun convert(holder: BaseViewHolder, item: PartyFilterItem) {
        (holder.itemView as? TextView)?.apply {
            layoutParams = layoutParams.apply {
                width = itemWidth
            }

            text = item.filterItem.typeText
            isSelected = item.selected
        }
    }
}
