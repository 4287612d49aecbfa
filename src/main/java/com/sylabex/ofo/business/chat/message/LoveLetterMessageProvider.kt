/*
 * Renders love-letter chat messages and sends the recipient's accept or reject answer. The view
 * holder is built from the item layout only after every required child view is found, and it
 * throws on the first one that is missing. Binding runs the base row binding, parses the sender,
 * recipient and gift JSON carried in the message, and fills in the avatars, title, text and
 * privilege icon. The answer buttons appear only when the current user is the recipient and the
 * status is pending. Each button gets a LoveLetterClickListener that holds this provider, so a tap
 * can reach setProposeStatus, which posts the choice through RequestHelper.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.view.GradientTextViewV2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.Gift
import common.findChildViewById
import common.formatString
import image.loadImageSimple
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.GlobalScope
import views.inflate

class LoveLetterMessageProvider : ChatMessageProvider<MessageContent>() {
    /**
     * Sends record_id and is_reject as strings, plus source "im" and, while a party session is
     * active, party_id. The !! throws if recordId is null. The request runs in GlobalScope, so it
     * is not cancelled with the screen. Success calls onSuccess and errors go to
     * LoveLetterProposeErrorHandler.
     */
    fun setProposeStatus(message: LoveLetterMessage, isReject: Int, onSuccess: () -> Unit) {
        val params =
            hashMapOf(
                "record_id" to message.recordId!!,
                "is_reject" to isReject.toString(),
            )
        // party_id is left out entirely when there is no current session.
        PartyModel.instance.currentSession?.let {
            params["party_id"] = it.room.id
        }
        params["source"] = "im"
        RequestHelper.request(
            GlobalScope,
            { requestProposeStatus(params) },
            { onSuccess() },
            LoveLetterProposeErrorHandler,
        )
    }

    /**
     * Keeps the first 7 characters and adds "...". For example, "abcdefghij" (10 characters)
     * becomes "abcdefg...", while a name of 7 or fewer characters is returned unchanged.
     */
    fun truncateNickname(nickname: String): String =
        if (nickname.length > 7) {
            "${nickname.substring(0, 7)}..."
        } else {
            nickname
        }

    override fun getSummarySpannable(
        context: Context?,
        content: MessageContent?
    ): Spannable {
        // The summary is the same fixed text for every love letter, whatever the content.
        return SpannableString("Love Letter")
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val context = parent.context
        // The view is inflated with no parent and not attached, and it is wrapped in a ViewHolder
        // only after the checks below pass.
        val compoundView = parent.inflate(R.layout.layout_chat_love_letter_item, null, false)
        // Check every view the layout requires, as a generated view binding would
        var missingId = R.id.tv_reject_btn
        run rootCheck@{
            if (findChildViewById<TextView>(R.id.tv_reject_btn, compoundView) == null) return@rootCheck
            missingId = R.id.cl_content_box
            if (findChildViewById<ConstraintLayout>(R.id.cl_content_box, compoundView) == null) return@rootCheck
            missingId = R.id.layout_gift
            // The children of layout_gift are checked inside giftView, and missingGiftId tracks
            // them. A failure there exits giftCheck and reaches the throw that names the gift
            // child.
            val giftView = findChildViewById<View>(R.id.layout_gift, compoundView) ?: return@rootCheck
            var missingGiftId = R.id.iv_gift_bg
            run giftCheck@{
                if (findChildViewById<ImageView>(R.id.iv_gift_bg, giftView) == null) return@giftCheck
                missingGiftId = R.id.iv_sender_avatar
                if (findChildViewById<LitCornerImageView>(R.id.iv_sender_avatar, giftView) == null) return@giftCheck
                missingGiftId = R.id.v_sender_avatar_ring
                if (findChildViewById<View>(R.id.v_sender_avatar_ring, giftView) == null) return@giftCheck
                missingGiftId = R.id.iv_sender_frame
                if (findChildViewById<ImageView>(R.id.iv_sender_frame, giftView) == null) return@giftCheck
                missingGiftId = R.id.iv_sender_badge
                if (findChildViewById<ImageView>(R.id.iv_sender_badge, giftView) == null) return@giftCheck
                missingGiftId = R.id.iv_recipient_avatar
                if (findChildViewById<LitCornerImageView>(R.id.iv_recipient_avatar, giftView) == null) return@giftCheck
                missingGiftId = R.id.v_recipient_avatar_ring
                if (findChildViewById<View>(R.id.v_recipient_avatar_ring, giftView) == null) return@giftCheck
                missingGiftId = R.id.iv_recipient_frame
                if (findChildViewById<ImageView>(R.id.iv_recipient_frame, giftView) == null) return@giftCheck
                missingGiftId = R.id.iv_recipient_badge
                if (findChildViewById<ImageView>(R.id.iv_recipient_badge, giftView) == null) return@giftCheck
                missingGiftId = R.id.iv_gift_img
                if (findChildViewById<ImageView>(R.id.iv_gift_img, giftView) == null) return@giftCheck
                // This cast throws ClassCastException when layout_gift is not a ConstraintLayout.
                val giftLayout = giftView as ConstraintLayout
                missingId = R.id.tv_content
                // These remaining root checks sit inside giftCheck but return to rootCheck. Their
                // failures therefore skip the gift throw and reach the final throw with missingId.
                if (findChildViewById<TextView>(R.id.tv_content, compoundView) == null) return@rootCheck
                missingId = R.id.ll_btn
                if (findChildViewById<LinearLayout>(R.id.ll_btn, compoundView) == null) return@rootCheck
                missingId = R.id.iv_privilege_icon
                if (findChildViewById<ImageView>(R.id.iv_privilege_icon, compoundView) == null) return@rootCheck
                missingId = R.id.tv_accept_btn
                if (findChildViewById<TextView>(R.id.tv_accept_btn, compoundView) == null) return@rootCheck
                missingId = R.id.space_bottom
                if (findChildViewById<Space>(R.id.space_bottom, compoundView) == null) return@rootCheck
                missingId = R.id.tv_title
                if (findChildViewById<GradientTextViewV2>(R.id.tv_title, compoundView) == null) return@rootCheck
                val rootLayout = compoundView as ConstraintLayout
                // This is the only normal exit. Returning from the function skips both throws
                // below.
                return ViewHolder(context, rootLayout)
            }
            // Reached only through return@giftCheck, so missingGiftId holds the first gift child
            // that was not found.
            throw NullPointerException("Missing required view with ID: " + giftView.resources.getResourceName(missingGiftId))
        }
        throw NullPointerException("Missing required view with ID: " + compoundView.resources.getResourceName(missingId))
    }

    /**
     * Matches only LoveLetterMessage content with isDestruct false.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is LoveLetterMessage && !content.isDestruct
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: MessageContent,
        uiMessage: UiMessage,
        position: Int,
        items: MutableList<UiMessage>?,
        itemClickListener: IViewProviderListener<UiMessage>?
    ) {
        // The cast relies on isMessageViewType having accepted only LoveLetterMessage, and it
        // throws ClassCastException for any other content.
        val loveLetterMessage = t as LoveLetterMessage
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            loveLetterMessage,
            uiMessage,
            position,
            items,
            itemClickListener,
        )
        val gson = JsonUtils.gson
        // Gson turns the JSON strings carried by the message into objects. Their fields are then
        // used without null checks, and nickname!! throws when a nickname is absent.
        val recipient = gson.fromJson(loveLetterMessage.receiverInfo, UserInfo::class.java)
        val sender = gson.fromJson(loveLetterMessage.senderInfo, UserInfo::class.java)
        val gift = gson.fromJson(loveLetterMessage.giftInfo, Gift::class.java)
        val giftImage = holder.getView<ImageView>(R.id.iv_gift_img)
        loadImageSimple(gift.thumbnail, giftImage)
        val senderAvatar = holder.getView<ImageView>(R.id.iv_sender_avatar)
        loadImageSimple(sender.avatar, senderAvatar)
        val recipientAvatar = holder.getView<ImageView>(R.id.iv_recipient_avatar)
        loadImageSimple(recipient.avatar, recipientAvatar)
        val gradientText = holder.getView<GradientTextViewV2>(R.id.tv_title)
        // The title is the formatted love_letter_title string with both nicknames truncated to 7
        // characters.
        gradientText.text =
            R.string.love_letter_title.formatString(
                truncateNickname(sender.nickname!!),
                truncateNickname(recipient.nickname!!),
            )
        gradientText.setColors(Color.parseColor("#FF63C9"), Color.parseColor("#FF4B86"))
        holder.getView<TextView>(R.id.tv_content).text = loveLetterMessage.loveLetter
        val privilegeIcon = holder.getView<ImageView>(R.id.iv_privilege_icon)
        loadImageSimple(loveLetterMessage.privilegeFileId, privilegeIcon)
        val type = LoginModel.pendingLoginType
        // A null status counts as 0. Buttons show only when the current user is the recipient and
        // the status is 0, so any non-zero status hides them and uses the plain background.
        if (LoginModel.isCurrentUser(recipient.virtual_uid) && (loveLetterMessage.status ?: 0) == 0) {
            holder.getView<View>(R.id.ll_btn).visibility = View.VISIBLE
            // The reject button's listener gets 1 (is_reject "1") and the accept button's gets 0.
            holder.getView<TextView>(R.id.tv_reject_btn).setOnClickListener(LoveLetterClickListener(this, loveLetterMessage, holder, 1))
            holder.getView<TextView>(R.id.tv_accept_btn).setOnClickListener(LoveLetterClickListener(this, loveLetterMessage, holder, 0))
            holder.getView<ConstraintLayout>(R.id.cl_content_box).setBackgroundResource(R.drawable.bg_purple_box_white_round_22)
        } else {
            // Both branches set the visibility and the background, so a reused holder never keeps
            // the state of the row it showed before.
            holder.getView<View>(R.id.ll_btn).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.cl_content_box).setBackgroundResource(R.drawable.bg_purple_box_22)
        }
        // Clears the bubble background of the outer row so that the box drawable above is what
        // shows.
        parentHolder.setBackgroundRes(R.id.fl_message, R.color.color_transparent)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: MessageContent?,
        message: UiMessage?,
        position: Int,
        items: MutableList<UiMessage>?,
        itemClickListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Reports the row tap as not handled; the answer buttons have their own listeners.
        return false
    }
}
