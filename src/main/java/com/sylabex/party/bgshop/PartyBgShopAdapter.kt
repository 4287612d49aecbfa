/*
 * Binds one background Gift per grid row, showing its thumbnail, validity days, name and price. It
 * also adds a shadow on the row at selectedPosition, an icon when the price is under
 * freeCardCoins, and dimming plus a lock icon whenever b_2.b(roomPoint, item) is true.
 */
package com.sylabex.party.bgshop

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.internal.b_2
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.entity.Gift
import databinding.PartyBgShopItemBinding
import image.loadImageWithPlaceholder

class PartyBgShopAdapter(private val roomPoint: Int, private val freeCardCoins: Int) : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.party_bg_shop_item, null) {
    /**
     * -1 leaves every row without the selection shadow; clearSelection in the sort layout sets it
     * back to this value.
     */
    var selectedPosition = -1

    companion object {
        const val defaultIndex = 0
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        val binding = PartyBgShopItemBinding.bind(holder.itemView)

        binding.ivPreview.setOnClickListener(PartyClickListener(2, this@PartyBgShopAdapter, item))
        binding.flBgShadow.isVisible = (holder.absoluteAdapterPosition == selectedPosition)

        binding.ivBg.loadImageWithPlaceholder(item.thumbnail, R.drawable.party_img_header_default)
        val validDays = item.valid_days
        // 0 or 1 day picks the singular string, while 7 picks the plural one.
        binding.tvDays.text = context.getString(if (validDays <= 1) R.string.party_bg_valid_day else R.string.party_bg_valid_days, validDays)
        binding.tvName.text = item.name
        binding.tvPrice.text = item.price.toString()
        // The comparison is strict: with freeCardCoins 1000, a price of 999 shows the icon and
        // 1000 hides it.
        binding.ivExpCard.isVisible = item.price < freeCardCoins
        // 未解锁的背景置灰并显示锁
        if (b_2.b(roomPoint, item)) {
            binding.ivBg.alpha = 0.4f
            binding.ivLock.isVisible = true
        } else {
            binding.ivBg.alpha = 1.0f
            binding.ivLock.isVisible = false
        }
    }
}
