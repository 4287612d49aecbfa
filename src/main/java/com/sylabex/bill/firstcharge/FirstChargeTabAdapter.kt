/*
 * Renders each tab of the first-charge dialog as a price label. The item's selected flag sets the
 * label's selected state, and the header frame image is hidden in every row.
 */
package com.sylabex.bill.firstcharge

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FirstChargeTabAdapter(layout: Int, list: MutableList<FirstChargeRewardDialogTabItem>?) :
    BaseQuickAdapter<FirstChargeRewardDialogTabItem, BaseViewHolder>(layout, list) {

    override fun convert(holder: BaseViewHolder, item: FirstChargeRewardDialogTabItem) {
        holder.getView<TextView>(R.id.tv_price)?.let {
            // An empty label is shown when the product has no sku details.
            it.text = item.product.skuDetails?.price ?: ""
        }
        holder.getView<TextView>(R.id.tv_price)?.isSelected = item.selected
        holder.getView<ImageView>(R.id.header_image_frame)?.visibility = View.INVISIBLE
    }
}
