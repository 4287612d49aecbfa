/*
 * Binds each charge reward item into a gift cell, choosing its image and label from the item's
 * resource type. The selected flag is fixed at construction and applies to the whole adapter, so
 * every row either shows the choose marker and a tinted image or shows neither.
 */
package com.sylabex.bill.firstcharge

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.ChargeRewardItem
import com.sylabex.party.view.MarqueeTextView
import image.loadImageSimple

class ChargeRewardAdapter(private val selected: Boolean) :
    BaseQuickAdapter<ChargeRewardItem, BaseViewHolder>(R.layout.first_charge_detail_gift_item, null) {

    override fun convert(holder: BaseViewHolder, item: ChargeRewardItem) {
        holder.getView<View>(R.id.gift_choose).visibility =
            if (selected) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.gift_image).also {
            // Coins, or any item without resource info, use the bundled coin icon and a count
            // label; for example, num 500 gives "500 Coins".
            if (item.resourceType == "coins" || item.resourceInfo == null) {
                it.setImageResource(R.mipmap.coin)
                holder.getView<MarqueeTextView>(R.id.gift_name).text =
                    item.num.toString() + " " + "Coins"
            } else {
                loadImageSimple(item.resourceInfo!!.thumbnail, it)
                if (item.resourceType == "gift") {
                    holder.getView<MarqueeTextView>(R.id.gift_name).text =
                        item.resourceInfo!!.name + " x" + item.num
                } else {
                    // Other resource types are labelled by duration: validDay 1 gives "name 1 Day"
                    // and validDay 3 gives "name 3 Days".
                    holder.getView<MarqueeTextView>(R.id.gift_name).text =
                        item.resourceInfo!!.name + " " + item.validDay + " " + (if (item.validDay > 1) "Days" else "Day")
                }
            }
            if (selected) {
                // SRC_ATOP draws the translucent overlay only over the image's own pixels, so
                // transparent areas stay clear.
                it.setColorFilter(Color.parseColor("#66F5F6F8"), PorterDuff.Mode.SRC_ATOP)
            } else {
                it.colorFilter = null
            }
        }
    }
}
