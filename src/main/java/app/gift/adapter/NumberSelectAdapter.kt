/*
 * Shows a vertical column of gift quantities. The first and last rows get their own backgrounds,
 * and the row at selectedPosition is marked selected and drawn in bold.
 */
package app.gift.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NumberSelectAdapter(layoutResId: Int, data: MutableList<Int>?) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts on row 0. Assigning it does not redraw, so callers must notify the adapter
     * afterwards.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: Int) {

        holder.itemView.isSelected = holder.absoluteAdapterPosition == selectedPosition

        val position = holder.absoluteAdapterPosition
        // Position 0 is tested first, so a one-item list gets the top background.
        holder.itemView.background = if (position == 0)
            holder.itemView.context.getDrawable(com.ofo.pandora.R.drawable.pd_btn_gift_number_top_ios)
        else if (position == data.size - 1)
            holder.itemView.context.getDrawable(com.ofo.pandora.R.drawable.pd_btn_gift_number_bottom_ios)
        else
            holder.itemView.context.getDrawable(com.ofo.pandora.R.drawable.pd_btn_gift_number_middle_ios)

        holder.getViewOrNull<TextView>(com.ofo.pandora.R.id.tv_select_text)?.let {
            // An item of -1 is shown as Other instead of a number.
            it.text = if (item == -1) "Other" else item.toString()
            it.setTypeface(null, if (selectedPosition == holder.absoluteAdapterPosition) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
