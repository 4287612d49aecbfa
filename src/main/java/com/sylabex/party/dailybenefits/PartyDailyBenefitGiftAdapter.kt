package com.sylabex.party.dailybenefits

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.entity.DailyBenefitGiftItem
import app.ui.binding.TitleIconItemBinding
import image.loadImageSimple

class PartyDailyBenefitGiftAdapter(layoutResId: Int, data: MutableList<DailyBenefitGiftItem>?)
    : BaseQuickAdapter<DailyBenefitGiftItem, BaseViewHolder>(layoutResId, data) {

    /**
     * Probability is shown with a percent sign, so 5 becomes "5%". The price is shown as is.
     */
    override fun convert(holder: BaseViewHolder, item: DailyBenefitGiftItem) {
        TitleIconItemBinding.bind(holder.itemView).apply {
            loadImageSimple(item.thumbnail, imageView)
            title.text = "${item.price}"
            hint.text = "${item.probability}%"
        }
    }
}
