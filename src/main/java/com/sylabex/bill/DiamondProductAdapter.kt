/*
 * Binds DiamondProduct rows in a BaseQuickAdapter list and highlights the row whose adapter
 * position equals selectedPosition. For each row, convert looks up the child views, fills in the
 * price, diamond count and bonus, and shows or hides each label depending on whether it has
 * content. It then swaps the selection overlays and background and picks an icon from the row's
 * position. convert reads selectedPosition only while binding, so after changing it the caller
 * must notify the adapter before the highlight moves.
 */
package com.sylabex.bill

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.util.LogUtils

class DiamondProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?) :
    BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {

    /**
     * Zero-based adapter position of the highlighted row; it starts on the first item.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
        // With selectedPosition 2, only the third row gets the selection overlays and the cleared
        // background.
        val isSelected = holder.absoluteAdapterPosition == selectedPosition
        val itemView = holder.itemView
        val clDiamond = itemView.requireView<ConstraintLayout>(R.id.cl_diamond)
        val ivDiamond = itemView.requireView<ImageView>(R.id.iv_diamond)
        val ivSelectBg = itemView.requireView<ImageView>(R.id.iv_select_bg)
        val ivSelectStroke = itemView.requireView<ImageView>(R.id.iv_select_stroke)
        val tvBonus = itemView.requireView<TextView>(R.id.tv_bonus)
        val tvDiamond = itemView.requireView<TextView>(R.id.tv_diamond)
        val tvPrice = itemView.requireView<TextView>(R.id.tv_price)
        val tvTag = itemView.requireView<TextView>(R.id.tv_tag)
        // A null skuDetails gives an empty price, which hides the price view further down.
        tvPrice.text = item.skuDetails?.a() ?: ""
        // The message carries a fixed prefix, so it is never empty and is logged on every bind,
        // even when the price is null.
        val logMessages = arrayOf(" tvPrice = ${item.skuDetails?.a()}")
        val logText = StringBuilder().apply {
            if (!TextUtils.isEmpty(logMessages[0])) {
                append(logMessages[0])
            }
        }.toString()
        if (!TextUtils.isEmpty("test") && !TextUtils.isEmpty(logText)) {
            LogUtils.log(3, 2, "test", logText)
        }
        // Visibility is decided after the text is set, so it follows this bind's price.
        tvPrice.visibility = if (tvPrice.text.isEmpty()) View.GONE else View.VISIBLE
        tvDiamond.text = item.diamonds.toString()
        tvTag.visibility = if (tvTag.text.isNotEmpty()) View.VISIBLE else View.GONE
        // A bonus of 50 shows "+50"; a bonus of 0 or less hides the label.
        tvBonus.text = "+${item.bonus}"
        tvBonus.visibility = if (item.bonus > 0) View.VISIBLE else View.GONE
        ivSelectBg.visibility = if (isSelected) View.VISIBLE else View.GONE
        ivSelectStroke.visibility = if (isSelected) View.VISIBLE else View.GONE
        // A selected row drops its background so the overlay images show; every other row gets
        // bg_red_area_6r.
        if (isSelected) {
            clDiamond.background = null
        } else {
            clDiamond.setBackgroundResource(R.drawable.bg_red_area_6r)
        }
        // The icon depends on position, not on item data: positions 0 to 4 map to icon_discount_1
        // to icon_discount_5, and position 7 falls through to icon_discount_6.
        ivDiamond.setImageResource(
            when (holder.absoluteAdapterPosition) {
                0 -> R.drawable.icon_discount_1
                1 -> R.drawable.icon_discount_2
                2 -> R.drawable.icon_discount_3
                3 -> R.drawable.icon_discount_4
                4 -> R.drawable.icon_discount_5
                else -> R.drawable.icon_discount_6
            }
        )
    }

    // Fails the same way a generated view binding does when a required view is absent.
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
