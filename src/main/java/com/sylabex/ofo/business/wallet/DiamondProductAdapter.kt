/*
 * Binds each purchasable product into a selectable tile in the coins top-up list and holds which
 * tile is chosen. CoinsClickListener reads selectedPosition and data to pick the product, and uses
 * fragment to launch the payment. Each bind looks up the four required child views, shows the
 * diamond count and store price, and logs the product. It throws when any of those views is
 * missing.
 */
package com.sylabex.ofo.business.wallet

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemTextPairBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.DiamondProduct
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LogUtils
import ui.ViewUtils

class DiamondProductAdapter(val fragment: CoinsFragment) :
    BaseQuickAdapter<DiamondProduct, BaseViewHolder>(R.layout.item_coins_view) {
    /**
     * -1 means nothing is chosen. convert only reads this value, so a new selection shows only on
     * rows that are bound again.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
        // A row is highlighted when its position equals selectedPosition, e.g. the first tile when
        // selectedPosition is 0.
        val selected = holder.absoluteAdapterPosition == selectedPosition
        val itemView = holder.itemView
        // id always holds the view being looked up, so the exception at the end names the first
        // one missing.
        var id = R.id.diamond_container
        val container = ViewUtils.findChildViewById(id, itemView) as ConstraintLayout?
        if (container != null) {
            id = R.id.diamond_icon
            val icon = ViewUtils.findChildViewById(id, itemView) as ImageView?
            if (icon != null) {
                id = R.id.diamond_number
                val diamondNumber = ViewUtils.findChildViewById(id, itemView) as TextView?
                if (diamondNumber != null) {
                    id = R.id.price
                    val price = ViewUtils.findChildViewById(id, itemView) as TextView?
                    if (price != null) {
                        val itemBinding =
                            ItemTextPairBinding(itemView as ConstraintLayout, container, icon, diamondNumber, price)
                        // Setting isSelected on the root lets state-list backgrounds and colours
                        // in the item layout show the highlight.
                        itemBinding.root.isSelected = selected
                        diamondNumber.text = item.diamonds.toString()
                        val skuDetails = item.skuDetails
                        // Join the message parts; nothing is logged for an empty tag or message
                        val messages = arrayOf(
                            "convert, pos=${holder.absoluteAdapterPosition}, product_id=${item.product_id}, diamonds=${item.diamonds}, skuJson=${item.skuJson}, isActivity=${item.isActivity}, skuDetails=$skuDetails, price=${skuDetails?.price}"
                        )
                        val builder = StringBuilder()
                        val first = messages[0]
                        if (!TextUtils.isEmpty(first)) {
                            builder.append(first)
                        }
                        val message = builder.toString()
                        if (!TextUtils.isEmpty("CoinsFragment") && !TextUtils.isEmpty(message)) {
                            LogUtils.log(3, 2, "CoinsFragment", message)
                        }
                        // Price is empty when skuDetails is null or has no price.
                        price.text = skuDetails?.price ?: ""
                        // Returning here skips the exception, which is reached only when a lookup
                        // returned null.
                        return
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
