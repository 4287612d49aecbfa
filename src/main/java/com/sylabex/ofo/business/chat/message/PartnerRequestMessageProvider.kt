/*
 * Renders a partner request message as a chat bubble showing sender and receiver avatars and
 * names, the gift image, a relation label and an invite sentence. The message's sender, receiver
 * and gift arrive as JSON strings and are parsed with Gson on every bind. The accept and decline
 * buttons get fresh click listeners on each bind, and the inputFieldThree section is shown only to
 * the receiver. isMessageViewType routes only non-destructing partner requests here, and the
 * unchecked casts in the other methods rely on that.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.entity.Gift
import app.ui.binding.AvatarVariantBinding
import image.loadImageSimple
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class PartnerRequestMessageProvider : ChatMessageProvider<MessageContent>() {

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The view is inflated without a parent, so the inflater applies no layout params from a
        // parent; the view holder wraps the panel's constraint root.
        return ViewHolder(
            parent.context, AvatarVariantBinding.bindAvatarPanel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.avatar_variant, null, false
                )
            ).constraintRoot
        )
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: MessageContent,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // This cast throws ClassCastException for any other content; after it, t is smart-cast for
        // the reads below.
        t as PartnerRequestMessage
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            t,
            uiMessage,
            position,
            list,
            listener
        )

        val binding = AvatarVariantBinding.bindAvatarPanel(holder.itemView)
        // The request bubble's views as bindAvatarPanel holds them (layout type 4): the invite
        // sentence in labelFive, the decline button in labelThree.
        val labelOne = binding.labelOne as TextView
        val labelTwo = binding.labelTwo as TextView
        val labelThree = binding.labelFive as TextView
        val labelFour = binding.labelFour as TextView
        val agreeBtn = binding.nameView as TextView
        val refuseBtn = binding.labelThree as TextView
        // Gson returns null for null JSON input, and the let blocks below then leave those views
        // untouched.
        val targetUser: UserInfo? =
            JsonUtils.gson.fromJson(t.receiverInfo, UserInfo::class.java)
        val senderUser: UserInfo? =
            JsonUtils.gson.fromJson(t.senderInfo, UserInfo::class.java)
        val gift: Gift? =
            JsonUtils.gson.fromJson(t.giftInfo, Gift::class.java)

        // 昵称...对方昵称...礼物

        senderUser?.let {
            labelOne.text = it.nickname
            loadImageSimple(it.avatar, binding.sectionLayoutOne as ImageView)
        }

        targetUser?.let {
            labelTwo.text = it.nickname
            loadImageSimple(it.avatar, binding.sectionLayoutTwo as ImageView)
        }

        gift?.let {
            loadImageSimple(it.thumbnail, binding.inputFieldTwo as ImageView)
            labelFour.setText(
                when (it.giftResourceType) {
                    4 -> R.string.party_spouse
                    5 -> R.string.pk
                    6 -> R.string.party_mc
                    else -> R.string.partner
                }
            )
        }
        labelOne.let {
            // Names longer than 8 characters are cut to 8 plus "...", so "Christopher" (11
            // characters) becomes "Christop...". The receiver is called "you" when the signed-in
            // user is that receiver. A sender whose isGirl is not true, or a missing sender, gets
            // "his".
            val senderName = if (it.text.length > 8) "${it.text.take(8)}..." else it.text
            labelThree.text =
                "${senderName}  invites ${if (LoginModel.isCurrentUser(targetUser?.user_id)) "you" else labelTwo.let { targetName -> if (targetName.text.length > 8) "${targetName.text.take(8)}..." else targetName.text }} to be ${if (senderUser?.isGirl == true) "her" else "his"} ${labelFour.text}"
        }
        // The check compares against the receiver's id, so the sender and other viewers never see
        // this section.
        binding.inputFieldThree.visibility =
            if (LoginModel.isCurrentUser(targetUser?.user_id)) View.VISIBLE else View.GONE
        // Click type 0 means accept; the decline button passes 1, which the listener treats as
        // decline.
        agreeBtn.setOnClickListener(
            PartnerRequestClickListener(
                agreeBtn,
                t,
                0
            )
        )
        refuseBtn.setOnClickListener(
            PartnerRequestClickListener(
                refuseBtn,
                t,
                1
            )
        )
        parentHolder.setBackgroundRes(R.id.bubble_background, R.color.item_partner_bubble)
    }

    override fun getSummarySpannable(
        context: Context?,
        messageContent: MessageContent?
    ): Spannable {
        // The cast only throws for other content; the summary is always the same fixed text.
        messageContent as PartnerRequestMessage?
        return SpannableString("Partner Request")
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: MessageContent?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves the click unhandled.
        content as PartnerRequestMessage?
        return false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PartnerRequestMessage && !messageContent.isDestruct
    }
}
