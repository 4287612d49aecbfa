/*
 * Binds each gift item of a lucky bag config to a square tile showing its thumbnail, its price and
 * its count prefixed with x, with a background chosen by the item's selected flag. As in the outer
 * adapter, the required views are looked up in turn, and the first one missing ends binding with a
 * NullPointerException naming its resource. The selected flags are changed by the click listener
 * that SendLuckyBagGiftAdapter installs. This adapter only draws them.
 */
package com.sylabex.party.lucky

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.binding.ItemTextPairBinding
import image.loadImageSimple
import views.ViewFinder

class SingleGiftAdapter(fragment: SendLuckyBagGiftFragment) : BaseQuickAdapter<LuckyBagGiftItem, BaseViewHolder>(2131559531) {

    /**
     * Computed on the first bind and reused for every later tile, so a later change in the
     * fragment's width value is not picked up by this adapter.
     */
    private val itemWidth by lazy { fragment.SingleGiftAdapterItemWidth()() }

    override fun convert(holder: BaseViewHolder, item: LuckyBagGiftItem) {
        val itemView = holder.itemView
        // id of the view being looked up, reported when it is missing
        var missingId = 2131363262
        val image = ViewFinder.findChildViewById(2131363262, itemView) as ImageView?
        if (image != null) {
            missingId = 2131363451
            val container = ViewFinder.findChildViewById(2131363451, itemView) as ConstraintLayout?
            if (container != null) {
                missingId = 2131364476
                val text = ViewFinder.findChildViewById(2131364476, itemView) as TextView?
                if (text != null) {
                    missingId = 2131364673
                    val logo = ViewFinder.findChildViewById(2131364673, itemView) as TextView?
                    if (logo != null) {
                        ItemTextPairBinding(itemView as ConstraintLayout, image, container, text, logo)

                        // Each bind picks one of two backgrounds, so a recycled tile never keeps a
                        // previous item's selected look.
                        container.setBackgroundResource(if (item.selected) 2131231150 else 2131231176)

                        // Container and image both get itemWidth for width and height, giving
                        // square tiles. For example, an itemWidth of 90 px gives a 90 by 90 tile.
                        container.layoutParams = container.layoutParams.also {
                            it.width = itemWidth
                            it.height = itemWidth
                        }

                        loadImageSimple(item.thumbnail, image)
                        image.layoutParams = image.layoutParams.also {
                            it.width = itemWidth
                            it.height = itemWidth
                        }

                        logo.text = item.price.toString()

                        // A num of 3 shows as "x3".
                        text.text = "x${item.num}"
                        return
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
