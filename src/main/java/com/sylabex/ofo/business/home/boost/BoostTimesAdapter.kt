/*
 * Binds purchasable boost packs into list rows, showing each product's times count and price and
 * marking the row at selectedPosition as selected.
 */
package com.sylabex.ofo.business.home.boost

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.DiamondProduct
import com.sylabex.ofo.R

class BoostTimesAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?)
    : BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {

    /**
     * This is the index of the highlighted row, and -1 matches no row. Rows must be rebound after
     * it changes.
     */
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
        val count = holder.getView<TextView>(R.id.tips)
        count.text = item.times.toString()
        val price = holder.getView<TextView>(R.id.move_head)
        item.skuDetails?.let {
            price.text = it.a()
        }
        val isSelected = holder.absoluteAdapterPosition == selectedPosition
        holder.itemView.isSelected = isSelected
        count.isSelected = isSelected
        price.isSelected = isSelected
    }
}
