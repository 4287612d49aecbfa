package com.sylabex.party.view

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import image.loadImage

/**
 * The chat list header's new-match row (listA): one avatar card per matched friend; an entry whose
 * user_id is "All" is the "see all" card, not a friend. A tap opens the friend's card like the
 * online row does.
 */
class MatchCardAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_online_header, null) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        loadImage(holder.getView<ImageView>(R.id.beat_active_avatar), item.avatar)
        holder.getView<TextView>(R.id.tv_name).text = item.nickname
        if (item.user_id != "All") {
            holder.itemView.setOnClickListener(UserInfoClickListener(item, 2))
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }
}
