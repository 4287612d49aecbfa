/*
 * Binds PartyMember rows for the invite list: avatar, nickname and an invite button. The button's
 * state depends on whether a party session exists and on when the member was last invited. A click
 * on the button goes to a ClickActionListener holding this adapter and the member. The avatar and
 * the nickname share one PartyCpMenuClickListener.
 */
package com.sylabex.party.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.viewmodels.PartyInviteModel
import image.loadImage

public class PartyInviteAdapter(val inviteModel: PartyInviteModel) :
    BaseQuickAdapter<PartyMember, BaseViewHolder>(2131559741, null) {

    override fun convert(baseViewHolder: BaseViewHolder, partyMember: PartyMember) {
        val userInfo = partyMember.user_info
        val imageView = baseViewHolder.getView<ImageView>(2131363770)
        // With no current session the invite button is hidden and has no listener.
        if (PartyManager.instance.currentSession == null) {
            imageView.setVisibility(View.GONE)
            imageView.setOnClickListener(null)
        } else {
            imageView.setVisibility(View.VISIBLE)
            // A member invited within the last hour cannot be invited again yet.
            if (partyMember.invite_time + 3600 > app.thread.TimeUtils.currentTimeSeconds()) {
                imageView.setEnabled(false)
                // Each branch sets both the enabled state and the image, because a recycled holder
                // may still show the other state from an earlier row.
                baseViewHolder.setImageResource(2131363770, 2131690535)
            } else {
                imageView.setEnabled(true)
                baseViewHolder.setImageResource(2131363770, 2131690533)
            }
            imageView.setOnClickListener(ClickActionListener(4, this, partyMember))
        }
        val imageView3 = baseViewHolder.getView<ImageView>(2131362082)
        loadImage(imageView3, userInfo.avatar)
        // A new listener is made on each bind and shared by the avatar and the nickname.
        val listener = PartyCpMenuClickListener(4)
        imageView3.setOnClickListener(listener)
        baseViewHolder.setText(2131365590, userInfo.nicknameVirtualShow)
        baseViewHolder.getView<TextView>(2131365590).setOnClickListener(listener)
    }
}
