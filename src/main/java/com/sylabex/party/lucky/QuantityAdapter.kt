/*
 * Binds one quantity choice per row: the row shows the item's num, and its root mirrors the item's
 * selected flag. The row's width is computed once through QuantityAdapterItemWidth from the
 * fragment. A row without its text view fails with an exception that names that view.
 */
package com.sylabex.party.lucky

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.viewbinding.ViewBindings

class QuantityAdapter(fragment: SendLuckyBagCoinAndKeywordFragment) :
    BaseQuickAdapter<QuantityItem, BaseViewHolder>(R.layout.item_party_lucky_bag_quantity) {

    /**
     * Computed on the first bind and then shared by all later rows; toInt truncates any fraction.
     */
    private val itemWidth = lazy(QuantityAdapterItemWidth(fragment))

    override fun convert(holder: BaseViewHolder, item: QuantityItem) {
        val itemView = holder.itemView
        val textView = ViewBindings.findChildViewById(itemView, 2131364735) as TextView?
        if (textView == null) {
            val resourceName = itemView.resources.getResourceName(2131364735)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The item's root must itself be a ConstraintLayout, or the cast fails.
        val rootLayout = itemView as ConstraintLayout
        rootLayout.setSelected(item.selected)
        rootLayout.setLayoutParams(
            rootLayout.getLayoutParams().apply { width = itemWidth.value.toInt() },
        )
        textView.text = item.num.toString()
    }
}
