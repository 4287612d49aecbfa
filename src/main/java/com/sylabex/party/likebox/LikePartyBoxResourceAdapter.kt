/*
 * Renders a horizontal strip of reward items. Coins show a fixed coin icon with an abbreviated
 * count, while other types load the item's thumbnail and show a count that depends on the type.
 */
package com.sylabex.party.likebox

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.loadImageSimple

class LikePartyBoxResourceAdapter(layoutResId: Int, data: MutableList<LikePartyBoxResource>?) : 
    BaseQuickAdapter<LikePartyBoxResource, BaseViewHolder>(layoutResId, data) {

    /** The reward row of the like box screens (layout_02d3), starting empty. */
    constructor() : this(2131559123, null)

    /** Shows [resources]; null shows none. */
    fun setResources(resources: List<LikePartyBoxResource>?) {
        setList(resources)
    }

    override fun convert(holder: BaseViewHolder, item: LikePartyBoxResource) {
        // Both "coin" and "coins" take this path. Counts of at least 1,000,000 get an M suffix and
        // counts of at least 1,000 a K suffix, so 999 shows as "x999".
        if (item.type == "coin" || item.type == "coins") {
            holder.getView<ImageView>(R.id.iv_gift).setImageResource(R.drawable.ic_like_box_coin)
            val text = when {
                item.num >= 1000000 -> "${item.num / 1000000}M"
                item.num >= 1000 -> "${item.num / 1000}K"
                else -> item.num.toString()
            }
            holder.getView<TextView>(R.id.tv_reward_value).text = "x$text"
        } else {
            val ivGift = holder.getView<ImageView>(R.id.iv_gift)
            val info = item.info
            val imageUrl = info?.thumbnail
            loadImageSimple(imageUrl, ivGift)
            
            val tvReward = holder.getView<TextView>(R.id.tv_reward_value)
            // Gifts show num as it is. Any other type shows validDays times num, so 7 days and 2
            // items shows "x14".
            val displayNum = if (item.type == "gift") item.num else item.validDays * item.num
            tvReward.text = "x$displayNum"
        }
    }
}

/** The name the like box screens give [LikePartyBoxResourceAdapter]. */
typealias LikeBoxResourceAdapter = LikePartyBoxResourceAdapter
