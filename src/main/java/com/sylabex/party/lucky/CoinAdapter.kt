/*
 * Binds one coin choice per row: the row shows the item's coin amount and its root mirrors the
 * item's selected flag. The row's width is computed once through CoinAdapterItemWidth from the
 * fragment and then applied to every row. A row that lacks its image or text child view fails with
 * an exception that names the missing view.
 */
package com.sylabex.party.lucky

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.binding.ImageTextBinding
import androidx.viewbinding.ViewBindings

class CoinAdapter(fragment: SendLuckyBagCoinAndKeywordFragment) :
    BaseQuickAdapter<CoinItem, BaseViewHolder>(R.layout.item_party_lucky_bag_coin) {

    /**
     * The width is computed on the first bind and reused for every later row, so it reflects the
     * fragment as it was at that moment.
     */
    private val itemWidth = lazy(CoinAdapterItemWidth(fragment))

    override fun convert(holder: BaseViewHolder, item: CoinItem) {
        val itemView = holder.itemView
        // Views are looked up one by one; missingId holds the id of the first one not found.
        var missingId = 2131362519
        val imageView = ViewBindings.findChildViewById(itemView, 2131362519) as ImageView?
        if (imageView != null) {
            missingId = 2131362523
            val textView = ViewBindings.findChildViewById(itemView, 2131362523) as TextView?
            if (textView != null) {
                val binding = ImageTextBinding(itemView as ConstraintLayout, imageView, textView, 2)
                binding.getConstraintRoot().setSelected(item.selected)
                // Only the width of the existing layout params changes, so their other fields stay
                // as they are. toInt truncates: for example, 103.7 becomes 103 pixels.
                binding.getConstraintRoot().setLayoutParams(
                    binding.getConstraintRoot().getLayoutParams().apply { width = itemWidth.value.toInt() },
                )
                textView.text = item.coin.toString()
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
