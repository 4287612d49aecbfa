/*
 * Feeds a banner with pages built from ActivityCoinsRain entries. Each holder inflates one layout
 * that holds both a gift-progress root and a coin-rain root. Binding shows one of them by
 * comparing the entry's itemType with the owning float view's giftItemType.
 */
package com.sylabex.third.floatingview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.entity.PartyRoom
import com.youth.banner.adapter.BannerAdapter
import app.ui.binding.MultiLayoutBinding3
import image.ImageLoader

class PartyHitBannerAdapter(
    private val activityView: PartyHitActivityFloatView, data: ArrayList<PartyRoom.ActivityCoinsRain>
) : BannerAdapter<PartyRoom.ActivityCoinsRain, BaseViewHolder>(data) {
    /**
     * Inflated against the parent but not attached to it, since the banner adds the holder's view
     * itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val linearRoot = MultiLayoutBinding3.bind(
            LayoutInflater.from(activityView.getContext()).inflate(2131559730, parent, false)
        ).constraintRoot
        return BaseViewHolder(linearRoot)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, data: PartyRoom.ActivityCoinsRain, position: Int, size: Int) {
        // The views are bound again from itemView on every bind, so each branch must set the
        // visibility of both roots.
        // bind() fills, in id order: linearRoot (coin-rain page), secondaryView (its content),
        // tertiaryView (gift page), contentView (gift icon), titleView (coins), footerView (reset
        // text), rightView and extraView (current and next count).
        val binding = MultiLayoutBinding3.bind(holder.itemView)
        // Gift entries show progress as two texts: current 3 and next 5 give "3" and "/5".
        // Coin-rain entries show the footer text only when it is not the last day and current
        // equals next (5 of 5), and the content otherwise.
        if (data.itemType == activityView.giftItemType) {
            (binding.tertiaryView as ConstraintLayout).setVisibility(View.VISIBLE)
            (binding.linearRoot as ConstraintLayout).setVisibility(View.GONE)
            (binding.rightView as TextView).setText(data.current_num.toString())
            (binding.extraView as TextView).setText("/" + data.next_num)
            val giftIcon: ImageView = binding.contentView as ImageView
            // The thumbnail is loaded on every bind, so a reused holder shows the new entry's
            // image.
            ImageLoader.loadImageSimple(data.thumbnail, giftIcon)
        } else {
            (binding.tertiaryView as ConstraintLayout).setVisibility(View.GONE)
            (binding.linearRoot as ConstraintLayout).setVisibility(View.VISIBLE)
            //最后一天显示content 或者当前次数小于设定次数，显示content
            if (!data.is_last_day && data.current_num == data.next_num) {
                (binding.footerView as TextView).setVisibility(View.VISIBLE)
                (binding.secondaryView as ConstraintLayout).setVisibility(View.GONE)
            } else {
                (binding.footerView as TextView).setVisibility(View.GONE)
                (binding.secondaryView as ConstraintLayout).setVisibility(View.VISIBLE)
            }
            // The coin count is set in both footer cases.
            binding.titleView.setText(data.coins.toString())
        }
    }
}
