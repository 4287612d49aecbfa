package com.sylabex.ofo.business.login.steps

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.RecommendUser
import com.sylabex.ofo.R
import image.loadImage

/**
 * The grid of users recommended at the end of sign-up: avatar, nickname and a check mark while
 * the user is selected. A tap on the item is a child click, which toggles the selection.
 */
class AvatarAdapter(layoutResId: Int, data: MutableList<RecommendUser>?) :
    BaseQuickAdapter<RecommendUser, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.recommend_user_item)
    }

    /** The users shown, in order. */
    val items: List<RecommendUser> get() = data

    override fun convert(holder: BaseViewHolder, item: RecommendUser) {
        loadImage(holder.getView<ImageView>(R.id.recommend_user_avatar), item.avatar)
        holder.setText(R.id.recommend_user_nickname, item.nickname ?: "")
        holder.getView<View>(R.id.recommend_user_check).visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
    }
}
