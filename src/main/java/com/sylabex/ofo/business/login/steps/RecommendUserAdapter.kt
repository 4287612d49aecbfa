/*
 * Fills each recommended-user row with an avatar image, a nickname and a choice marker, using the
 * layout and list given to the constructor.
 */
package com.sylabex.ofo.business.login.steps

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.RecommendUser
import com.sylabex.ofo.R
import image.loadImageSimple

class RecommendUserAdapter(layoutResId: Int, data: MutableList<RecommendUser>?) :
        BaseQuickAdapter<RecommendUser, BaseViewHolder>(layoutResId, data) {


    override fun convert(holder: BaseViewHolder, item: RecommendUser) {
        val avatar = holder.getView<ImageView>(R.id.iv_avatar)
        loadImageSimple(item.avatar, avatar)
        // The marker's selected state is set on every fill, so a reused row shows the current
        // item's flag.
        holder.getView<ImageView>(R.id.iv_choice_tag).isSelected = item.selected
        holder.getView<TextView>(R.id.tv_name).text = item.nickname
    }
}
