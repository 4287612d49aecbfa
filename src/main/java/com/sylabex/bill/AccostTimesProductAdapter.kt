/*
 * Binds each DiamondProduct into a list cell, showing its times count and, when skuDetails is
 * non-null, the text from details.a() as the price. The cell, count and price views are marked
 * selected when the holder's position equals selectedPosition.
 */
package com.sylabex.bill

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.R

class AccostTimesProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?,) :
    BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
        val diamondCount = holder.getView<TextView>(R.id.count)
        diamondCount.setText(item.times.toString())
        val priceText: TextView = holder.getView<TextView>(R.id.price)
        val details = item.skuDetails
        if (details != null) {
            priceText.setText(details.a())
        }

        // Uses the absolute adapter position, so -1 leaves every cell unselected; after changing
        // selectedPosition the caller must trigger a rebind, because nothing here refreshes the
        // cells.
        val isSelected = holder.getAbsoluteAdapterPosition() == selectedPosition
        holder.itemView.setSelected(isSelected)
        diamondCount.isSelected = isSelected
        priceText.isSelected = isSelected
    }
}
