/*
 * Shows PartyInviteMessage rows in the chat list and handles taps on them. The view holder is
 * inflated once, and every required child view is checked up front. Binding parses the sender JSON
 * and the room JSON with Gson. It picks the bubble side by comparing the sender with the logged-in
 * user, then fills in the cover, the room name and either a plain room id or a styled VIP id. It
 * finishes by sending an analytics event. A click parses the room JSON again and opens the party
 * room route, with a fromParam that depends on the conversation type and on the message source.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.loadImageSimple
import app.image.loadRoundedImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.VerticalGradientTextView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.message.custom.ViewDrawableTarget
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import navigation.Router

class PartyInviteMessageProvider : ChatMessageProvider<PartyInviteMessage>() {
    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewId: Int): ViewHolder {
        val context = parent.context
        // The layout is inflated with no parent, so layout params on the XML root are not resolved
        // at this point.
        val view = LayoutInflater.from(context).inflate(R.layout.item_invite_message, null, false)
        // Fail fast if the inflated layout lacks any of its required views
        val missingId = when {
            // The checks run top to bottom and the first missing view wins: if both the avatar and
            // the title are absent, the exception names iv_invite_avatar.
            view.findViewById<ImageView>(R.id.iv_invite_avatar) == null -> R.id.iv_invite_avatar
            view.findViewById<ConstraintLayout>(R.id.cl_invite_content) == null -> R.id.cl_invite_content
            view.findViewById<ConstraintLayout>(R.id.cl_invite_room) == null -> R.id.cl_invite_room
            view.findViewById<ConstraintLayout>(R.id.cl_vip_room_id) == null -> R.id.cl_vip_room_id
            view.findViewById<View>(R.id.v_invite_divider) == null -> R.id.v_invite_divider
            view.findViewById<TextView>(R.id.tv_invite_room_id) == null -> R.id.tv_invite_room_id
            view.findViewById<TextView>(R.id.tv_invite_subtitle) == null -> R.id.tv_invite_subtitle
            view.findViewById<ImageView>(R.id.iv_vip_room_id) == null -> R.id.iv_vip_room_id
            view.findViewById<VerticalGradientTextView>(R.id.tv_invite_vip_id) == null -> R.id.tv_invite_vip_id
            view.findViewById<TextView>(R.id.tv_invite_title) == null -> R.id.tv_invite_title
            else -> return ViewHolder(context, view as ConstraintLayout)
        }
        // getResourceName gives the full package:type/entry name, so the message points to the
        // exact layout id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returns false for messages flagged as destruct, so this provider does not claim them.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PartyInviteMessage && !messageContent.isDestruct()
    }

    override fun getSummarySpannable(p0: Context, messageContent: PartyInviteMessage): Spannable {
        // The summary is fixed text, whatever the room in the message.
        return SpannableString("Room Invitation")
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        content: PartyInviteMessage,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The base binding runs first, and the bubble background set below is applied after it.
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            content,
            uiMessage,
            position,
            list,
            listener
        )
        val message = content
        val userInfoStr = message.sendUserInfo
        // The sender's virtual_uid decides the side: the right-side background for the current
        // user's own invites, the left-side one otherwise.
        val userInfo = JsonUtils.gson.fromJson(userInfoStr, UserInfo::class.java)
        val currentUser = LoginModel.isCurrentUser(userInfo.virtual_uid)
        parentHolder.setBackgroundRes(R.id.bubble_content_view, if (currentUser) R.drawable.im_right_background else R.drawable.im_left_background)

        // With no room JSON, binding stops here, so the room views keep whatever values they
        // already had and no event is sent.
        if (message.partyInfo == null || message.partyInfo!!.isEmpty()) {
            return
        }
        val roomInfo = JsonUtils.gson.fromJson(message.partyInfo, PartyRoom::class.java)
        val inBackground = holder.getView<View>(R.id.iv_invite_avatar) as ImageView
        // The corner radius of 12dp is converted to pixels for the current screen density.
        inBackground.loadRoundedImage(roomInfo.coverUrl, DensityUtils.dp2px(holder.context, 12f))
        holder.getView<TextView>(R.id.tv_invite_subtitle).text = "Live in: ${roomInfo.name}"
        val vipIdInfo = roomInfo.vipIdInfo
        // The plain id and the VIP id layout are mutually exclusive, and each branch hides the
        // other, so a rebound holder never shows both.
        if (vipIdInfo == null) {
            Log.d("PartyInviteMessage", "vipIdInfo is null")
            holder.getView<TextView>(R.id.tv_invite_room_id).run {
                visibility = View.VISIBLE
                text = "ID:${roomInfo.show_id}"
            }
            holder.getView<View>(R.id.cl_vip_room_id).visibility = View.GONE
        } else {
            Log.d("PartyInviteMessage", "vipIdInfo not null, $vipIdInfo")
            val vipId = holder.getView<View>(R.id.tv_invite_room_id)
            vipId.visibility = View.GONE
            val gradationId = holder.getView<VerticalGradientTextView>(R.id.tv_invite_vip_id)
            val vipIdLayout = holder.getView<ConstraintLayout>(R.id.cl_vip_room_id)
            vipIdLayout.visibility = View.VISIBLE
            val background = vipIdInfo.background
            // The background is fetched as a file with the DATA disk cache strategy and handed to
            // a ViewDrawableTarget that wraps the id text view; an empty or null background skips
            // the fetch.
            if (!background.isNullOrEmpty()) {
                Glide.with(gradationId).asFile()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load("https://img.cdn.example/$background")
                    .into(ViewDrawableTarget(gradationId))
            }
            val idStr = vipIdInfo.id!!
            gradationId.text = idStr
            // Any color-parsing failure is caught and printed. If the start or end color is bad,
            // setColors is skipped; if only the shadow color is bad, the gradient is applied but
            // no shadow is.
            try {
                val startColor = Color.parseColor(vipIdInfo.startColor)
                val endColor = Color.parseColor(vipIdInfo.endColor)
                gradationId.setColors(startColor, endColor)
                // Shadow radius 0.5, horizontal offset 0, vertical offset 0.5.
                gradationId.setShadowLayer(
                    0.5f,
                    0.0f,
                    0.5f,
                    Color.parseColor(vipIdInfo.shadowColor)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val vipIcon = holder.getView<View>(R.id.iv_vip_room_id)
            (vipIcon as ImageView).loadImageSimple(vipIdInfo.icon)
        }
        // This runs on every bind that reaches this point, so binding the same row again sends the
        // event again, tagged with the sender's user_id.
        val event = com.applovin.exoplayer2.e.i.A_2.g("im_massage", "invite_entry", "invite_campaign")
        event.put("other_user_id", userInfo.user_id)
        event.send()
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: PartyInviteMessage,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        val message = content
        // Gson returns null for a null or empty JSON string, and in that case the click is
        // consumed without opening anything.
        val roomInfo = JsonUtils.gson.fromJson(message.partyInfo, PartyRoom::class.java) ?: return true
        // fromParam starts from the conversation type: private chats get one value and every other
        // type gets the other.
        val request = Router.of("/party/room")
            .putExtra("id", roomInfo.id)
            .putExtra(
                "fromParam",
                if (uiMessage?.conversationType == Conversation.ConversationType.PRIVATE) "invite_real_idenity_friend" else "invite_avatar_friend"
            )
        // For the member_group source, fromParam is put a second time, after the
        // conversation-based value, and the source is also passed as invite_source_from.
        if (message.source == "member_group") {
            request.putExtra("fromParam", "member_group_invite")
            request.putExtra("invite_source_from", message.source)
        }
        request.start(null)
        // The sender is parsed again here because onItemClick receives only the content, not the
        // values from binding.
        val userInfo = JsonUtils.gson.fromJson(message.sendUserInfo, UserInfo::class.java)
        val event = com.applovin.exoplayer2.e.i.A_2.g("im_massage", "invite_entry", "invite_campaign")
        event.put("other_user_id", userInfo.user_id)
        event.send()
        // Both return paths give true, so the click is always reported as handled.
        return true
    }
}
