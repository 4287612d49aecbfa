/*
 * Shows avatar choices in a list, marks one as selected and shows each avatar's remaining
 * duration. The C override works out selectedPosition before handing the list to the superclass.
 * convert then compares that index with each row's adapter position to set the row's selected
 * state.
 */
package com.sylabex.party.dialog.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.ClickDispatcher
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.R
import com.sylabex.party.avatar.AvatarInfo
import image.loadImage

/**
 * desc: 修改头像的弹窗的适配器
 */
class ChangeAvatarAdapter(val dialog: ChangeAvatarDialog) : BaseQuickAdapter<AvatarInfo, BaseViewHolder>(R.layout.item_change_avatar,null) {

    /**
     * Stays -1 until C runs; after that it is 0 or the matching index.
     */
    var selectedPosition = -1

    /**
     * One-shot flag: on the next C call it forces index 0 even if an avatar matches, and then it
     * is cleared.
     */
    var pendingReset = false
    init {
        o = ClickDispatcher(this, 16)
    }

    override fun C(data: MutableList<AvatarInfo>?) {
        // Finds the avatar whose fileid equals the user's current avatar; for example, a match at
        // the third item gives 2. A null list gives -1 through the elvis operator.
        selectedPosition = data?.indexOfFirst {
            it.fileid == LoginModel.currentUser.virtual_user_info.avatar
        } ?: -1

        if (selectedPosition == -1) {
            selectedPosition = 0
        }

        if (pendingReset) {
            selectedPosition = 0
            pendingReset = false
        }
        super.C(data)
    }

    override fun convert(holder: BaseViewHolder, item: AvatarInfo) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadImage(item.fileid)

        val avatarSelectedStatusView = holder.getView<View>(R.id.avatar_selected_status_view)
        avatarSelectedStatusView.isSelected = (selectedPosition == holder.adapterPosition)

        val itemContainer = holder.getView<View>(R.id.expire_time_container)
        itemContainer.visibility = View.VISIBLE

        val tvExpireTime = holder.getView<TextView>(R.id.tv_expire_time)
        // An expire_ts of -1 shows the out-of-duration string; any other value is formatted as a
        // duration.
        tvExpireTime.text = if (item.expire_ts == -1L) dialog.getString(R.string.out_of_duration) else DateUtils.formatDuration(holder.itemView.context,item.expire_ts)
    }
}
