/*
 * Binds each gift-wall cell from a CpGiftWallItem, driven by the item's received count. A count
 * above one shows an "x" badge, any count shows the intimacy row, and a zero count marks the icon.
 * CpGiftWallCellViews looks the cell views up by id for each bind.
 */
package com.sylabex.party.couple

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R
import com.sylabex.party.entity.CpGiftWallItem
import android.widget.ImageView
import android.widget.TextView
import image.loadImageSimple

class CpGiftWallAdapter : BaseQuickAdapter<CpGiftWallItem, BaseViewHolder>(R.layout.item_cp_gift_wall) {
    override fun convert(holder: BaseViewHolder, item: CpGiftWallItem) {
        // A fresh wrapper is built on every bind, so the four findViewById lookups run each time a
        // cell is bound.
        val binding = CpGiftWallCellViews(holder.itemView)
        loadImageSimple(item.gift?.thumbnail, binding.ivGiftIcon)
        binding.tvCount.apply {
            // The badge is shown only for counts above one. For example, num 3 shows "x3", while
            // num 1 or 0 hides it.
            if (item.num > 1) {
                visibility = View.VISIBLE
                text = "x${item.num}"
            } else {
                visibility = View.GONE
            }
        }
        // The intimacy row shows for any received count, including 1. The label is still filled
        // when the row is hidden.
        binding.llIntimacy.visibility = if (item.num > 0) View.VISIBLE else View.GONE
        binding.giftLabel.text = item.intimacy.toString()
        // Marks the gift icon when none of this gift was received
        com.google.common.reflect.s_2.w(binding.ivGiftIcon, item.num == 0)
    }

}

/** The views of one gift-wall cell (layout item_cp_gift_wall). */
class CpGiftWallCellViews(val root: View) {
    /**
     * These properties are resolved once, when the wrapper is constructed from the cell's root
     * view.
     */
    val ivGiftIcon: ImageView = root.findViewById(R.id.cp_gift_icon)
    val tvCount: TextView = root.findViewById(R.id.cp_gift_count)
    val llIntimacy: View = root.findViewById(R.id.cp_gift_intimacy_row)
    val giftLabel: TextView = root.findViewById(R.id.cp_gift_intimacy)
}
