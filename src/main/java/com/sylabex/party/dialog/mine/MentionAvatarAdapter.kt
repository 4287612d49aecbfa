/*
 * Binds each UserInfo in a mention dialog's avatar strip. The item's inner view is cast to
 * LitCornerImageView and loaded with the user's avatar, and its end margin comes from the owning
 * BioMentionDialog's itemWidth.
 */
package com.sylabex.party.dialog.mine

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.binding.MultiViewBinding
import image.loadImage

class MentionAvatarAdapter(private val dialog: BioMentionDialog): BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.v3_item_mention_avatar, null) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val binding = MultiViewBinding.bind(holder.itemView)
        val avatar = binding.innerConstraintLayout as LitCornerImageView
        avatar.loadImage(item.avatar)
        val params = (avatar.layoutParams as ConstraintLayout.LayoutParams)
        // The margin is read again on every bind, so a new itemWidth reaches only the rows that
        // are rebound.
        params.marginEnd = dialog.itemWidth
        avatar.layoutParams = params
    }
}
