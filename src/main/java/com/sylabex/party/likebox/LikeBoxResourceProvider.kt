/*
 * Binds reward resources to item_box_resource rows. Coin entries, typed coin or coins, get a fixed
 * coin icon and a shortened amount. Every other entry loads its thumbnail and shows a count.
 */
package com.sylabex.party.likebox

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.loadImageSimple

class LikeBoxResourceProvider : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_box_resource) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be a LikePartyBoxResource; the cast throws for anything else.
        val res = item as LikePartyBoxResource
        if (res.type == "coin" || res.type == "coins") {
            helper.getView<ImageView>(R.id.image).setImageResource(R.drawable.party_party_like_box_coins)
            // Example: 2,500,000 shows x2M and 1,500 shows x1K, as integer division drops the
            // rest.
            val num = res.num
            // Large amounts are cut down to whole millions or thousands
            helper.getView<TextView>(R.id.tvResource).text =
                "x${if (num >= 1000000) "${num / 1000000}M" else if (num >= 1000) "${num / 1000}K" else num.toString()}"
        } else {
            loadImageSimple(res.info?.thumbnail, helper.getView<ImageView>(R.id.image))
            // Gifts show their number; other types show number times validDays, so 2 items of 7
            // days show x14.
            helper.getView<TextView>(R.id.tvResource).text =
                "x${if (res.type == "gift") res.num else res.num * res.validDays}"
        }
    }
}
