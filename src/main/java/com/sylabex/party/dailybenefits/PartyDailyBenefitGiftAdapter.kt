/*
 * Binds the gift rows of the rule sheet, showing each DailyBenefitGiftItem's thumbnail, its price
 * and its probability. The layout is chosen by the caller, but views are found by fixed ids, so
 * that layout must contain ben_gift_image, ben_gift_price and ben_gift_probability.
 */
package com.sylabex.party.dailybenefits

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.entity.DailyBenefitGiftItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import image.loadImageSimple

class PartyDailyBenefitGiftAdapter(layoutResId: Int, data: MutableList<DailyBenefitGiftItem>?)
    : BaseQuickAdapter<DailyBenefitGiftItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: DailyBenefitGiftItem) {
        BenefitGiftViews(holder.itemView).apply {
            loadImageSimple(item.thumbnail, imageView)
            // The price is shown as a bare number with no currency.
            title.text = "${item.price}"
            // A percent sign is appended, so a probability of 5 shows as "5%".
            hint.text = "${item.probability}%"
        }
    }
}

/** One gift of the rule sheet (layout item_party_daily_ben_gift). */
private class BenefitGiftViews(root: View) {
    val imageView: ImageView = root.findViewById(R.id.ben_gift_image)
    val title: TextView = root.findViewById(R.id.ben_gift_price)
    val hint: TextView = root.findViewById(R.id.ben_gift_probability)
}
