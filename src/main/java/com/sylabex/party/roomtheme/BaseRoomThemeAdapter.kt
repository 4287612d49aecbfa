/*
 * Lays out theme entries as fixed-size cells, two per row, and marks each cell and its label
 * selected from the item's flag. Each cell gets a click listener built from the cell, the item and
 * this adapter.
 */
package com.sylabex.party.roomtheme

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.steps.ThrottledClickListener
import com.sylabex.party.entity.PartyThemeInfo

class BaseRoomThemeAdapter(layoutResId: Int) : BaseQuickAdapter<PartyThemeInfoItem, BaseViewHolder>(layoutResId, null) {

    /**
     * Computed once, on first bind: the screen width minus 50dp, halved with integer division. For
     * example, 1080px at density 3 gives (1080 - 150) / 2 = 465px.
     */
    private val itemWidth: Int by lazy {
        (DensityUtils.screenWidth() - DensityUtils.dp2px(context, 50f)) / 2
    }

    var onThemeClick:((PartyThemeInfo)->Unit)?= null

    override fun convert(holder: BaseViewHolder, item: PartyThemeInfoItem) {
        holder.itemView.run {
            val layoutParams = layoutParams
            layoutParams.width = itemWidth
            layoutParams.height = DensityUtils.dp2px(context, 40f)
            setLayoutParams(layoutParams)
            // The flag is set on both the cell and its label, so each can show the selected state.
            isSelected = item.selected
            setOnClickListener(ThrottledClickListener(this, item, this@BaseRoomThemeAdapter, 7))
        }
        holder.getView<TextView>(R.id.audio_text_tv).run {
            isSelected = item.selected
            text = item.themeInfo.name
        }
    }
}
