/*
 * Renders ShareCustomActivityMessage chat messages as a room card. isMessageViewType claims
 * messages of that type that are not isDestruct, onCreateMessageContentViewHolder inflates the
 * card layout, and bindMessageContentViewHolder parses the message's activityInfo JSON into an
 * ActivityBean and fills the card, choosing background and image rounding by send or receive
 * direction. Taps reach the card through a PartyRoomClickListener on the cover layout, while
 * onItemClick returns false for every click.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.LayoutVariantBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.activity.ActivityBean
import common.ResourceUtils
import image.loadImageTransformed
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class ShareCustomActivityMessageProvider : ChatMessageProvider<ShareCustomActivityMessage>() {
    /**
     * The conversation summary is the fixed text "Activity invitation", whatever the context or
     * content, including null.
     */
    override fun getSummarySpannable(context: Context?, content: ShareCustomActivityMessage?): Spannable {
        return SpannableString("Activity invitation")
    }

    override fun bindMessageContentViewHolder(
        holder: io.rong.imkit.widget.adapter.ViewHolder,
        parentHolder: io.rong.imkit.widget.adapter.ViewHolder,
        msg: ShareCustomActivityMessage,
        uiMessage: UiMessage,
        position: Int,
        total: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(holder, parentHolder, msg, uiMessage, position, total, listener)
        // The outer holder's card_image_relative_layout gets the send bubble for SEND messages;
        // every other direction gets the receive bubble.
        parentHolder.setBackgroundRes(
            R.id.card_image_relative_layout, if (uiMessage.message.messageDirection == Message.MessageDirection.SEND
        ) R.drawable.message_bg_send else R.drawable.message_bg_receive)
        // The card views are bound again from the holder's item view, which
        // onCreateMessageContentViewHolder inflated from chat_room_share_card_layout.
        val inflate = LayoutVariantBinding.bindRoomCard(holder.itemView)
        // On a parse failure the error is logged and the method returns early, so no card field
        // below is set for this message.
        val shareData = try {
            // Gson returns null for null input; the first field read on that null bean then throws
            // and lands in the second catch block.
            JsonUtils.gson.fromJson(msg.activityInfo, ActivityBean::class.java)
        } catch (e: Exception) {
            LogUtils.logError("ShareCustomActivityMessageProvider", "bindMessageContentViewHolder: $e")
            return
        }
        // The card root gets the same direction-based bubble drawable as the outer layout.
        val flayout: View = inflate.rootLayout
        // All view casts and field reads share one try, so a failure partway leaves earlier fields
        // set and later ones, including the click listener, unset. startTime is multiplied by 1000
        // before formatting, so 5 becomes 5000; showId is shown after the localized id label and a
        // space.
        try {
            // Direction decides which of the two radius arguments gets 8 dp converted to pixels;
            // the other argument is 0.
            if (uiMessage.message.messageDirection == Message.MessageDirection.SEND) {
                (inflate.avatarView as ImageView).loadImageTransformed(shareData.cover, DensityUtils.dpToPx(parentHolder.context, 8.0f).toFloat(), 0.0f)
                flayout.setBackgroundResource(R.drawable.message_bg_send)
            } else {
                (inflate.avatarView as ImageView).loadImageTransformed(shareData.cover, 0.0f, DensityUtils.dpToPx(parentHolder.context, 8.0f).toFloat())
                flayout.setBackgroundResource(R.drawable.message_bg_receive)
            }
            (inflate.infoView as TextView).text = DateUtils.formatTimestamp(shareData.startTime * 1000)
            (inflate.extraView as TextView).text = shareData.subscriberCount.toString()
            (inflate.frameLayout as TextView).text = shareData.name
            (inflate.titleView as TextView).text = shareData.desc
            (inflate.countView as TextView).text = ResourceUtils.getString(R.string.id) + " " + shareData.showId

            // Only the cover layout carries the click handler, built from that view, the parsed
            // bean and the fixed value 1.
            val llCover = inflate.iconView as LinearLayout
            llCover.setOnClickListener(
                PartyRoomClickListener(
                    llCover, shareData,
                    1
                )
            )
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so this row's binding ends without failing
            // the list.
            LogUtils.logError("ShareCustomActivityMessageProvider", "bindMessageContentViewHolder: $e")
        }

    }

    override fun onItemClick(
        viewHolder: io.rong.imkit.widget.adapter.ViewHolder?,
        content: ShareCustomActivityMessage?,
        message: UiMessage?,
        position: Int,
        uiMessages: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): io.rong.imkit.widget.adapter.ViewHolder {
        // Inflating with a null parent and attachToRoot false means the root's XML layout params
        // are not resolved against the parent.
        val inflate = LayoutVariantBinding.bindRoomCard(LayoutInflater.from(parent.context).inflate(R.layout.chat_room_share_card_layout, null, false))
        // The holder wraps the binding root; bindMessageContentViewHolder later finds the card
        // views again from this itemView.
        return io.rong.imkit.widget.adapter.ViewHolder(parent.context, inflate.root)
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Messages flagged isDestruct are not claimed here, even when they are
        // ShareCustomActivityMessage.
        return messageContent is ShareCustomActivityMessage && !messageContent.isDestruct
    }

}
