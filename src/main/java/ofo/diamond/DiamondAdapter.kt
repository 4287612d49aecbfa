/*
 * Binds each `DiamondProduct` into a grid cell, showing its `times` count and price and marking
 * the cell whose position equals `selectedPosition`.
 */
package ofo.diamond

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.DiamondProduct
import com.sylabex.ofo.R

class DiamondAdapter(layoutId: Int, data: List<DiamondProduct>?) :
    BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutId, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
        val diamondCount = holder.getView<TextView>(R.id.diamondCount).apply { text = item.times.toString() }
        val priceTV = holder.getView<TextView>(R.id.buyBtn).apply {
            // Price text is set only when `skuDetails` is present; otherwise the text is left
            // unchanged.
            item.skuDetails?.let { text = it.a() }
        }

        val isSelectedItem = holder.absoluteAdapterPosition == selectedPosition
        holder.itemView.isSelected = isSelectedItem
        diamondCount.isSelected = isSelectedItem
        priceTV.isSelected = isSelectedItem
    }

    /**
     * Changing this does not redraw anything; callers must notify the adapter, as `selectItem`
     * does.
     */
    var selectedPosition: Int = 0
}
