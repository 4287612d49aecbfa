/*
 * Binds each visitor list entry to a row showing the avatar, name, online badge, visit count and
 * relative time, plus an action button whose look and click target depend on the visitor's
 * relationship state. Items arrive as Any and convert casts each one to VisitorListNewBean. Clicks
 * go through VisitorAdapterClickListener, which gets the adapter itself, the bean and a mode
 * number: 0 from the friend branch, 1 from the not-followed branch and 2 for the whole row.
 */
package com.sylabex.ofo.business.home.adapter

import analytics.Analytics
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import image.ImageLoader
import time.TimeFormatter

class VisitorListAdapter(layoutId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutId, data) {

    var listener: VisitorActionListener? = null

    companion object {
        @JvmStatic
        fun trackFriendRequest(eleName: String) {
            // The arguments after the event name alternate key and value, so this sends
            // page_name=friend_request and page_element=eleName, and then campaign=social is
            // added.
            val ga = Analytics.createEvent("click", "page_name", "friend_request", "page_element", eleName)
            ga.putString("campaign", "social")
            ga.track()
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException if the list holds any other item type.
        val visitInfo: VisitorListNewBean = item as VisitorListNewBean
        val visitor = visitInfo.user_info
        // Only the avatar, name and online badge need user_info; the count, time and action button
        // below read the bean itself.
        if (visitor != null) {
            // The corner radius is 8dp converted to pixels for the current screen density.
            ImageLoader.loadRoundedImage(holder.getView<ImageView>(R.id.itemUserImg), visitor.avatar, DensityUtils.dpToPx(context, 8f))

            "${visitor.nickname}".also { holder.getView<TextView>(R.id.itemUserName).text = it }
            holder.setVisible(R.id.itemStatus, visitor.online)
        }
        val time = TimeFormatter.formatTimeAgo(visitInfo.last_visited_ts)
        "${if (visitInfo.visit_num <= 999) visitInfo.visit_num else 999} times".also { holder.getView<TextView>(R.id.countV).text = it }
        time.also { holder.getView<TextView>(R.id.timeV).text = it }
        val actionBgV = holder.getView<View>(R.id.actionBgV)
        val actionImgV = holder.getView<ImageView>(R.id.actionImgV)
        val actionTextV = holder.getView<TextView>(R.id.actionTextV)

        // The states are checked in order, so a bean that is both a friend and followed gets the
        // chat button.
        if (visitInfo.is_friend()) {// 互聊
            // Each branch sets enabled, selected, click listener, icon, text and colour, because
            // reused rows must not keep the previous item's button state.
            actionBgV.isEnabled = true
            actionBgV.isSelected = true
            actionBgV.setOnClickListener(VisitorAdapterClickListener(this, visitInfo, 0))
            actionImgV.setImageResource(R.drawable.icon_chat_visitor)
            "chat".also { actionTextV.text = it }
            actionTextV.setTextColor(Color.parseColor("#ff141c2f"))
        } else if (visitInfo.is_followed()) {// 己关注
            // A followed-only row gets a disabled, unselected button with no click listener and
            // lighter text.
            actionBgV.isEnabled = false
            actionBgV.isSelected = false
            actionBgV.setOnClickListener(null)
            actionImgV.setImageResource(R.drawable.icon_liked_visitor)
            "liked".also { actionTextV.text = it }
            actionTextV.setTextColor(Color.parseColor("#ffd1d6e0"))
        } else {// 未关注
            actionBgV.isSelected = false
            actionBgV.isEnabled = true
            actionImgV.setImageResource(R.drawable.icon_like_visitor)
            actionBgV.setOnClickListener(VisitorAdapterClickListener(this, visitInfo, 1))
            "like".also { actionTextV.text = it }
            actionTextV.setTextColor(Color.parseColor("#ff141c2f"))
        }

        // A tap on the whole row uses mode 2, whatever state the action button is in.
        holder.itemView.setOnClickListener(VisitorAdapterClickListener(this, visitInfo, 2))
    }

}
