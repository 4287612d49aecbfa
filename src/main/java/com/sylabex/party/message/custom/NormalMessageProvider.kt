/*
 * Binds one chat row for a plain text message on top of the base user-message binder. convert
 * first runs the parent binding, then looks up every header child view and wraps them in a
 * UserInfoHeaderBinding, failing fast with the resource name if one is absent. It then styles the
 * message text, with line spacing set by how often the current user is mentioned, mention spans
 * and a shared clickable movement method. Next it picks a chat bubble, attaches the long-press
 * handler, and fills the avatar, badge, couple frame and family marker from the sender's user
 * info. getLayoutRes, getPayloads and getViewType report this row's fixed layout, payload tag and
 * view type.
 */
package com.sylabex.party.message.custom

import com.sylabex.party.couple.CpFrameProvider
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ToastAndJsonUtils
import app.context.AppHelper
import image.loadImageSimple
import app.span.ClickableTextMovement
import app.ui.binding.ViewBindingHolder
import app.ui.binding.UserInfoHeaderBinding
import app.view.ViewLookup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.R
import com.sylabex.compat.DensityUtils
import com.sylabex.family.Family
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.LongClickHandler
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.couple.DispatchingCallback
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.util.BubbleUtil
import com.sylabex.party.view.PartyMsgBadgeLayout
import java.util.regex.Pattern

/**
 * 普通文本消息提供者
 */
class NormalMessageProvider : AbstractUserMessageBinder() {
    /**
     * Each size is computed once, when the companion is first initialized, from the application's
     * display metrics, so every row shares the same pixel values.
     */
    companion object {
        @JvmField
        val PADDING_TINY = DensityUtils.dpToPx(AppHelper.getApplication(), 2f)
        @JvmField
        val RADIUS_SMALL = DensityUtils.dpToPx(AppHelper.getApplication(), 6f)
        @JvmField
        val ICON_SIZE = DensityUtils.dpToPx(AppHelper.getApplication(), 20f)
        @JvmField
        val HAIRLINE_WIDTH = DensityUtils.dpToPx(AppHelper.getApplication(), 1.1f)
        /**
         * Converts 14sp to pixels and rounds to the nearest integer; with scaledDensity 3 this
         * gives 14 × 3 + 0.5 = 42.5, which becomes 42.
         */
        @JvmField
        val TEXT_SIZE_SP = (14f * AppHelper.getApplication().resources.displayMetrics.scaledDensity + 0.5f).toInt()
        @JvmField
        val MAX_WIDTH: Int = kotlin.jvm.internal.s_2.h(180f)
        @JvmField
        val HIGHLIGHT_COLOR = Color.parseColor("#FF4EA9FF")
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_normal
    }

    /**
     * The parent binding runs first, and this row's own views are then filled on top of it.
     */
    override fun convert(holder: BaseViewHolder, message: ChatMessage) {
        super.convert(holder, message)
        val itemView = holder.itemView

        // A required child view that is absent fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // Each lookup casts to a nullable type, so a view that is not found becomes null and goes
        // straight to missingView instead of failing later at first use.
        val avatarFrame = ViewLookup.findChildView(2131362082, itemView) as FrameAvatarView?
            ?: missingView(2131362082)
        val badgeRoot = ViewLookup.findChildView<View>(2131362115, itemView) ?: missingView(2131362115)
        val badgeBinding = ViewBindingHolder.bind(badgeRoot)
        val barrier = ViewLookup.findChildView(2131362134, itemView) as Barrier?
            ?: missingView(2131362134)
        val contentText = ViewLookup.findChildView(R.id.tv_content, itemView) as TextView?
            ?: missingView(R.id.tv_content)
        val cpLayout = ViewLookup.findChildView(R.id.cp_layout, itemView) as ConstraintLayout?
            ?: missingView(R.id.cp_layout)
        val familyLayout = ViewLookup.findChildView(R.id.llRedBorder, itemView) as LinearLayout?
            ?: missingView(R.id.llRedBorder)
        val iconImage = ViewLookup.findChildView(2131363613, itemView) as ImageView?
            ?: missingView(2131363613)
        val tagImage = ViewLookup.findChildView(2131363765, itemView) as ImageView?
            ?: missingView(2131363765)
        val nameText = ViewLookup.findChildView(2131364387, itemView) as AppCompatTextView?
            ?: missingView(2131364387)
        val levelImage = ViewLookup.findChildView(2131364579, itemView) as ImageView?
            ?: missingView(2131364579)
        val cpAvatar = ViewLookup.findChildView(R.id.iv_cp_avatar, itemView) as LitCornerImageView?
            ?: missingView(R.id.iv_cp_avatar)
        val frameImage = ViewLookup.findChildView(R.id.iv_frame, itemView) as ImageView?
            ?: missingView(R.id.iv_frame)
        val cpTitle = ViewLookup.findChildView(R.id.iv_cp_title, itemView) as ImageView?
            ?: missingView(R.id.iv_cp_title)
        // The arguments must follow UserInfoHeaderBinding's parameter order, and the cast needs
        // the row root to be a ConstraintLayout.
        val binding = UserInfoHeaderBinding(
            itemView as ConstraintLayout, avatarFrame, badgeBinding, barrier, contentText, cpLayout,
            familyLayout, iconImage, tagImage, nameText, levelImage, cpAvatar, frameImage, cpTitle
        )

        val hasText = com.bumptech.glide.e_2.X(message.textContent)
        if (hasText) {
            val mContext = holder.itemView.context
            val targetId: String = message.textContent
            val builder = StringBuilder(message.textContent)
            val contentView = holder.getView<TextView>(R.id.tv_content)
            val targetVirtualUid = LoginModel.currentUser.virtual_uid

            // Counts the mentions of the current user to choose the line spacing
            var mentionCount = 0
            // A token looks like "@(name:Ann,id:ab12)", and group 2 is the id. The non-greedy name
            // part can hold newlines and stops at the first ",id:". For "@(name:A,id:u1) hi
            // @(name:B,id:u1)" with virtual_uid "u1", the count is 2.
            if (!TextUtils.isEmpty(targetId)) {
                val matcher = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)").matcher(targetId)
                while (matcher.find()) {
                    val commentUserId = matcher.group(2)
                    if (TextUtils.isEmpty(commentUserId) || !TextUtils.equals(commentUserId, targetVirtualUid)) {
                        continue
                    }
                    mentionCount++
                }
            }
            // Zero mentions give a multiplier of 1.12, exactly one gives 1.25, and two or more
            // give 1.4.
            contentView.setLineSpacing(0f, if (mentionCount == 0) 1.12f else if (mentionCount > 1) 1.4f else 1.25f)

            // The callback gets a builder seeded with the raw text, and the span provider uses it
            // to turn mention tokens into the styled sequence.
            val callback = DispatchingCallback(builder, 5)
            val sequence = com.bumptech.glide.e_2.i0(targetId, MentionStyleProvider(mContext, callback))
            // One movement method is created lazily and shared by every row; without a movement
            // method the clickable spans in the text would not receive taps.
            if (ClickableTextMovement.instance == null) {
                ClickableTextMovement.instance = ClickableTextMovement()
            }
            contentView.movementMethod = ClickableTextMovement.instance
            contentView.text = sequence
        } else {
            holder.getView<TextView>(R.id.tv_content).text = message.textContent
        }

        val tv_content = holder.getView<View>(R.id.tv_content)
        val bubbleFileId: String
        val userInfo = resolveUserInfo(message, null)
        val currentUsedResources = userInfo?.current_used_resources
        val chatBubble = currentUsedResources?.chat_bubble
        val fileId = chatBubble?.fileid
        // The sender's own bubble file is used only when the whole chain from user info to fileid
        // is present. Otherwise members of the v club get the default bubble id, and everyone else
        // gets an empty id, so applyBubble falls back to the bundled normal background drawable.
        if (userInfo == null || currentUsedResources == null || chatBubble == null || fileId == null) {
            val userInfo = resolveUserInfo(message, null)

            if (userInfo != null && userInfo.is_in_v_club) {
                bubbleFileId = BubbleUtil.defaultBubbleFileId
            } else {
                bubbleFileId = ""
            }
        } else {
            bubbleFileId = fileId
        }

        BubbleUtil.applyBubble(tv_content, R.drawable.chat_bubble_normal_bg, bubbleFileId)
        // A long press on the text hands this message to LongClickHandler, with mode 1.
        holder.getView<TextView>(R.id.tv_content).setOnLongClickListener(LongClickHandler(message, 1))

        // The avatar is bound only when the binding actually holds an avatar view.
        val avatarView = binding.ivAvatar as ImageView?
        if (avatarView != null) {
            LiveDataUtils.bindAvatar(avatarView, resolveUserInfo(message, null))
        }

        // The badge, couple and family sections are updated only when user info can be resolved
        // for the message's sender id.
        ToastAndJsonUtils.resolveUserInfo(message, message.from)?.let { userInfo ->
            ((binding.includeMsgBadge as ViewBindingHolder).rootView as PartyMsgBadgeLayout).setUserInfo(userInfo)
            // The couple section is shown whenever the user has a married partner. If CpFrame has
            // no frame for the level, the section is hidden.
            if (userInfo.lover_info?.married_user_info != null) {
                Log.d("NormalMessage", "lover_info: ${userInfo.lover_info}")
                holder.getView<View>(R.id.cp_layout).visibility = View.VISIBLE
                // The couple frame is chosen by the relationship level, and an unknown level
                // produces null, which hides the section below.
                val frame = CpFrameProvider.getFrame(userInfo.lover_info!!.level)
                if (frame != null) {
                    holder.getView<ImageView>(R.id.iv_cp_title).setImageResource(frame.titleImage)
                    holder.getView<ImageView>(R.id.iv_frame).setImageResource(frame.singleFrame)
                    val cpAvatarView = holder.getView<ImageView>(R.id.iv_cp_avatar)
                    loadImageSimple(
                        userInfo.lover_info!!.married_user_info!!.avatar,
                        cpAvatarView
                    )
                } else {
                    holder.getView<View>(R.id.cp_layout).visibility = View.GONE
                }
            } else {
                Log.d("NormalMessage", "lover_info:married_user_info null")
                holder.getView<View>(R.id.cp_layout).visibility = View.GONE
            }

            // When the sender carries no family and is the logged-in user, the current user's own
            // family is used instead; for any other sender without a family the result stays null.
            val family: Family? = if (userInfo.family == null) {
                if (LoginModel.isCurrentUser(userInfo.user_id))
                    LoginModel.currentUser.family else userInfo.family
            } else userInfo.family

            val familyView: View = holder.getView<LinearLayout>(R.id.llRedBorder)
            familyView.visibility = if (family == null) View.GONE else View.VISIBLE
            // The debounced listener receives the resolved family, which is null whenever the
            // marker was hidden just above.
            familyView.setOnClickListener(DebouncedClickListener(familyView, family, 14))
        }

    }

    /**
     * This single tag identifies the payload this provider answers to.
     */
    override fun getPayloads(): List<String> {
        return listOf("party_chat_normal")
    }

    /**
     * This constant view type must not collide with those of the other message providers
     * registered in the same adapter.
     */
    override fun getViewType(): Int {
        return 1
    }


}
