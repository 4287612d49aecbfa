/*
 * Binds each lucky bag gift config to a card showing its total price and a nested horizontal list
 * of its gift items, with the card, price text and tag view all mirroring the config's selected
 * flag. Views are looked up one after another, and the first one not found stops binding with a
 * NullPointerException that names its resource. A tap in any nested list clears every config and
 * item flag, then flags the tapped item and its config, and redraws both lists. The send click
 * listener later reads the flagged config and its index from this adapter's data.
 */
package com.sylabex.party.lucky

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils.dp
import app.ui.binding.AvatarCardBinding2
import ui.grid.SpaceItemDecoration
import views.ViewFinder

class SendLuckyBagGiftAdapter(val fragment: SendLuckyBagGiftFragment) : BaseQuickAdapter<LuckyBagGiftConfig, BaseViewHolder>(2131559528) {
    override fun convert(holder: BaseViewHolder, item: LuckyBagGiftConfig) {
        val itemView = holder.itemView
        // id of the view being looked up, reported when it is missing
        var missingId = 2131362519
        val thumbnail = ViewFinder.findChildViewById(2131362519, itemView) as ImageView?
        if (thumbnail != null) {
            // missingId is advanced before each lookup, so the exception at the end names
            // whichever view was not found first.
            missingId = 2131364672
            val tagView2 = ViewFinder.findChildViewById(2131364672, itemView) as ConstraintLayout?
            if (tagView2 != null) {
                missingId = 2131364673
                val coins = ViewFinder.findChildViewById(2131364673, itemView) as TextView?
                if (coins != null) {
                    missingId = 2131365139
                    val listView = ViewFinder.findChildViewById(2131365139, itemView) as RecyclerView?
                    if (listView != null) {
                        val binding = AvatarCardBinding2(itemView as ConstraintLayout, thumbnail, tagView2, coins, listView, 4)

                        // The card container, price text and tag view all follow the same flag, so
                        // selector drawables on each change together.
                        binding.container.isSelected = item.selected

                        coins.text = item.totalPrice.toString()
                        coins.isSelected = item.selected

                        tagView2.isSelected = item.selected

                        // Adapter, layout manager and spacing decoration are set only the first
                        // time a recycled holder's list is bound; otherwise each rebind would
                        // stack another decoration.
                        if (listView.adapter == null) {
                            listView.adapter = SingleGiftAdapter(fragment)
                            listView.layoutManager = LinearLayoutManager(listView.context, LinearLayoutManager.HORIZONTAL, false)
                            listView.addItemDecoration(SpaceItemDecoration(dp(listView, 20f), dp(listView, 15f), dp(listView, 20f)))
                        }
                        (listView.adapter as SingleGiftAdapter).setList(item.giftItemList)
                        (listView.adapter as SingleGiftAdapter).setOnItemClickListener { adapter, _, position ->
                            val curSelectedList = adapter.data as List<LuckyBagGiftItem>
                            // Only one config and one of its items stay selected across the whole list.
                            this@SendLuckyBagGiftAdapter.data.forEach { config ->
                                config.selected = false
                                // Configs whose giftItemList is null are skipped here.
                                config.giftItemList?.forEach { it.selected = false }
                            }
                            curSelectedList.forEach {
                                it.selected = false
                            }
                            // position is within the tapped nested list, so only one item of the
                            // tapped config ends up flagged.
                            curSelectedList[position].selected = true
                            // The nested adapter is refreshed for the item backgrounds and the
                            // outer adapter for the card states, because the flags changed in both
                            // lists.
                            adapter.notifyDataSetChanged()

                            // item is the config this holder was bound to when the listener was
                            // set. The listener is replaced on every bind, so it follows the
                            // current config.
                            item.selected = true
                            this@SendLuckyBagGiftAdapter.notifyDataSetChanged()
                        }
                        return
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
