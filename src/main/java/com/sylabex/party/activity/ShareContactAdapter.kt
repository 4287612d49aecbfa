/*
 * Lists contacts for the share dialog, binding avatar, gender and nickname, then the share button.
 * The button's images and click handler depend on the boolean returned by d_2.k for a key built
 * from the dialog's activity id and the user id, with false passed alongside.
 */
package com.sylabex.party.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.MineQuickEntryClickListener

class ShareContactAdapter(private val dialog: ActivityShareContactDialog) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_share_contact, null) {
    companion object {
        val itemType = 0
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        holder.getView<FrameAvatarView>(R.id.avatar_view).setUserInfo(item, true)
        holder.getView<GenderView>(R.id.gender_view).setGender(item)
        holder.setText(R.id.text_nickname, item.nickname)
        bindShareStatus(holder, item)
    }

    fun bindShareStatus(holder: BaseViewHolder, info: UserInfo) {
        // For example, activity id 42 and user id 7 give the key share_record_42_7, so the state
        // is kept per activity and per contact.
        val shareStatus = d_2.k(
            "share_record_" + dialog.activityId + "_" + info.user_id,
            false
        )
        if (shareStatus) {
            holder.getView<ImageView>(R.id.button_share_l).run {
                setImageResource(R.mipmap.share_btn_bg_shared_bl)
                setBackgroundResource(R.drawable.share_btn_txt_shared_l)
                setOnClickListener(MineQuickEntryClickListener(this, 7))
            }
        } else {
            holder.getView<ImageView>(R.id.button_share_l).run {
                setImageResource(R.drawable.share_btn_bg_1_bl)
                setBackgroundResource(R.drawable.share_btn_txt_1_l)
                // Unshared contacts get a ShareContactClickListener that holds this adapter and
                // holder, which it passes to shareStatusSuccess.
                setOnClickListener(ShareContactClickListener(this, dialog, info, this@ShareContactAdapter, holder))
            }

        }
    }
}
