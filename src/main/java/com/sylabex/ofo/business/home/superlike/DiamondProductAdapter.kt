/*
 * Binds each diamond product into a grid row and highlights the one row whose position matches
 * selectedPosition; the owning dialog moves selectedPosition and then refreshes the adapter.
 */
package com.sylabex.ofo.business.home.superlike

import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.DiamondProduct
import com.sylabex.ofo.R

class DiamondProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?) : BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {
    /**
     * Position of the highlighted row; -1 matches no row, so nothing is highlighted.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
        val timesView = holder.getView<TextView>(R.id.times)
        timesView.text = item.times.toString()
        val priceTv = holder.getView<TextView>(R.id.price)
        val skuDetails: SkuDetails? = item.skuDetails
        // The price text is only set when billing details exist for the product.
        skuDetails?.let { priceTv.text = it.a() }
        val selected = holder.absoluteAdapterPosition == selectedPosition
        holder.itemView.isSelected = selected
        timesView.isSelected = selected
        priceTv.isSelected = selected
    }
}
