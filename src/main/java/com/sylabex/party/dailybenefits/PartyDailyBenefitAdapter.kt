/*
 * Binds each daily benefit cell from a DailyBenefitItem, using the owning dialog's currentIndex to
 * mark one cell as selected. The item's claimed flag sets whether the cell is enabled, dimmed and
 * ticked. Its type decides the artwork and label: "coins" shows a coin picture and amount, and any
 * other type is shown as a gift.
 */
package com.sylabex.party.dailybenefits

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R
import com.sylabex.party.entity.DailyBenefitItem
import android.widget.ImageView
import android.widget.TextView

class PartyDailyBenefitAdapter(private val dialog: PartyDailyBenefitsDialog)
    : BaseQuickAdapter<DailyBenefitItem, BaseViewHolder>(R.layout.item_ofo_daily_benefit, null) {

    override fun convert(holder: BaseViewHolder, item: DailyBenefitItem) {
        DailyBenefitItemViews(holder.itemView).apply {
            // Both branches set every changed view, so a recycled holder never keeps the state of
            // a previous item. A claimed cell is disabled, drawn at half opacity, shows the tick
            // and hides its title.
            if (item.claimed) {
                container.isEnabled = false
                iconView2.visibility = View.VISIBLE
                imageView.alpha = 0.5f
                titleView.visibility = View.GONE
            } else {
                imageView.alpha = 1f
                iconView2.visibility = View.GONE
                container.isEnabled = true
                titleView.visibility = View.VISIBLE
            }
            // Only the cell whose adapter position equals the dialog's currentIndex is selected.
            // After currentIndex changes, cells must be rebound for this to update.
            container.isSelected = dialog.currentIndex == holder.absoluteAdapterPosition
            imageView.setImageResource(
                if (item.type == "coins")
                    R.drawable.party_db_item_coins
                else
                    R.drawable.party_db_item_gift
            )
            // The gift marker shows for every type except "coins".
            iconView1.visibility = if (item.type != "coins") View.VISIBLE else View.GONE
            // Amount and word are joined with no space, so num 50 shows as "50coins".
            titleView.text = if (item.type == "coins") {
                "${item.num}coins"
            } else {
                "Gift"
            }
        }
    }
}

/** The views of one benefit cell (layout item_ofo_daily_benefit). */
class DailyBenefitItemViews(val container: View) {
    val imageView: ImageView = container.findViewById(R.id.benefit_image)
    /** Marks a gift (non-coin) reward. */
    val iconView1: View = container.findViewById(R.id.benefit_extra_icon)
    /** The claimed tick. */
    val iconView2: View = container.findViewById(R.id.benefit_claimed_icon)
    val titleView: TextView = container.findViewById(R.id.benefit_title)
}
