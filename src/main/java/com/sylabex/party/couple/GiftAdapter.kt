/*
 * Binds Gift items into rows and sizes each icon square from the screen width. Gifts priced 5000
 * or more show their price and the top background; cheaper gifts hide the price and use the bottom
 * background. The thumbnail is loaded last, and a ClickActionListener carrying the item is
 * attached to the whole row.
 */
package com.sylabex.party.couple

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import image.loadImageSimple
import app.ui.binding.BoostGiftItemLayoutBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.R
import com.sylabex.party.entity.Gift

class GiftAdapter(layoutResId: Int, data: MutableList<Gift>?) :
    BaseQuickAdapter<Gift, BaseViewHolder>(layoutResId, data) {

    companion object {
        const val GIFT_TYPE = 0
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        // The binding is rebuilt from itemView on every convert call, so every field below is
        // reset for each reuse of the row.
        val binding = BoostGiftItemLayoutBinding.bind(holder.itemView)
        binding.pie.isVisible = false
        val context = holder.itemView.context
        binding.countView.text = context.getString(R.string.count_x_d, item.gift_num)
        val params = binding.ivGiftIcon.layoutParams as ConstraintLayout.LayoutParams
        // Four icons share the screen width left after the fixed margins
        val size = (LiveDataUtils.getScreenWidth()  - DensityUtils.dpToPx(binding.ivGiftIcon, 50f) - DensityUtils.dpToPx(
            binding.ivGiftIcon,
            128f)) / 4
        // Example: on a 1080 px wide screen at density 3, the margins are 150 + 384 px, so (1080 -
        // 534) / 4 = 136 px after integer division.
        params.height = size
        params.width = size
        binding.ivGiftIcon.layoutParams = params
        // The check is inclusive: a price of exactly 5000 takes this branch.
        if (item.price >= 5000) {
            binding.llPrice.isVisible = true
            binding.titleView.text = item.price.toString()
            // If m() returns null, the background is set to null rather than left unchanged.
            binding.asConstraintLayout().background = m()?.getDrawable( R.drawable.boost_item_top_bg)
        } else {
            binding.llPrice.isVisible = false
            binding.asConstraintLayout().background = m()?.getDrawable( R.drawable.boost_item_bottom_bg)
        }
        loadImageSimple(item.thumbnail, binding.ivGiftIcon)
        binding.asConstraintLayout().setOnClickListener(ClickActionListener(item, 9))
    }

}
