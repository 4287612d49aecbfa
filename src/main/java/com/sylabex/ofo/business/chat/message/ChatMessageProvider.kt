/*
 * Base item provider that draws the parts of a chat row shared by every custom message type,
 * before a subclass fills in its own content. It hides the time label and shows a header for
 * received group messages. It puts the cached user's picture in the left avatar for received
 * messages, or the current user's in the right avatar for other directions. For received private
 * messages it shows a status marker. User data comes from ChatInfoCache, keyed by the peer's id.
 * Subclasses call super.bindMessageContentViewHolder first and then bind their own views, as
 * LoveLetterMessageProvider does.
 */
package com.sylabex.ofo.business.chat.message

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.views.FamilyMessageHeader
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.FrameAvatarView
import image.loadAnimatedDrawable
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

abstract class ChatMessageProvider<T : MessageContent> : BaseMessageItemProvider<T>() {
    /**
     * Final and always false, so no subclass can put the sender's name in front of the
     * conversation summary.
     */
    final override fun showSummaryWithName(): Boolean = false

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: T,
        uiMessage: UiMessage,
        position: Int,
        items: MutableList<UiMessage>?,
        itemClickListener: IViewProviderListener<UiMessage>?
    ) {
        // The time label is hidden for every message bound through this provider.
        parentHolder.setVisible(R.id.tv_message_time, false)
        val headerView = parentHolder.itemView.findViewById<FamilyMessageHeader>(com.sylabex.ofo.R.id.header)
        // In a private chat the conversation target is the other user. In any other conversation
        // type the sender's id is used, so userInfo describes the person behind the message.
        val targetId =
            if (uiMessage.conversationType == Conversation.ConversationType.PRIVATE) uiMessage.message.targetId else uiMessage.senderUserId
        val familyCache =
            ChatInfoCache.familyCache
        // The !! throws NullPointerException when the chosen id is null. getUserInfo can return
        // null, which is why userInfo is read with safe calls below.
        val userInfo =
            ChatInfoCache.getUserInfo(targetId!!)
        // The header shows only for received group messages with portraits enabled. bindUserInfo
        // gets the group's target id and the sender's id, and every other case hides the header.
        if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
            if (uiMessage.conversationType == Conversation.ConversationType.GROUP && mConfig.showPortrait) {
                headerView.visibility = View.VISIBLE
                headerView.bindUserInfo(userInfo, uiMessage.message.targetId, targetId)
            } else {
                headerView.visibility = View.GONE
            }
        } else {
            headerView.visibility = View.GONE
        }
        if (mConfig.showPortrait) {
            // A null direction counts as SEND, so such a message takes the current-user branch.
            when (uiMessage.messageDirection ?: Message.MessageDirection.SEND) {
                Message.MessageDirection.RECEIVE -> {
                    parentHolder.getView<FrameAvatarView>(R.id.avatarView).run {
                        visibility = View.VISIBLE
                        setUserInfo(userInfo, false)
                    }
                    parentHolder.getView<View>(R.id.iv_header).visibility = View.GONE
                }
                else -> {
                    parentHolder.getView<View>(R.id.avatarView).visibility = View.GONE
                    parentHolder.getView<FrameAvatarView>(R.id.iv_header)?.run {
                        setUserInfo(LoginModel.currentUser, true)
                        visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // With portraits turned off, both avatar views are hidden whatever the direction.
            parentHolder.getView<FrameAvatarView>(R.id.iv_header)?.visibility = View.GONE
            parentHolder.getView<FrameAvatarView>(R.id.avatarView)?.visibility = View.GONE
        }
        // These lookups go through findViewById with safe calls, so a row layout that lacks any of
        // these views is simply skipped.
        val familySearchStateView = parentHolder.itemView.findViewById<ImageView>(com.sylabex.ofo.R.id.familySearchState)
        val familyPlaying = parentHolder.itemView.findViewById<FrameLayout>(com.sylabex.ofo.R.id.familyPlaying)
        val familyOnline = parentHolder.itemView.findViewById<View>(com.sylabex.ofo.R.id.familyOnline)
        // The marker is chosen in priority order: a non-empty new_party shows the playing
        // animation and search state; otherwise online == true shows only familyOnline; otherwise
        // all are hidden. For example, a user with new_party set and online true gets the playing
        // marker, not the online one. Group or sent messages hide all three.
        if (uiMessage.conversationType == Conversation.ConversationType.PRIVATE && uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
            if (!(userInfo?.new_party.isNullOrEmpty())) {
                familySearchStateView?.visibility = View.VISIBLE
                familyPlaying?.visibility = View.VISIBLE
                (familyPlaying?.getChildAt(0) as? ImageView)?.loadAnimatedDrawable(R.drawable.family_playing, -1)
                familyOnline?.visibility = View.GONE
            } else if (userInfo?.online == true) {
                familySearchStateView?.visibility = View.GONE
                familyPlaying?.visibility = View.GONE
                familyOnline?.visibility = View.VISIBLE
            } else {
                familySearchStateView?.visibility = View.GONE
                familyPlaying?.visibility = View.GONE
                familyOnline?.visibility = View.GONE
            }
        } else {
            familySearchStateView?.visibility = View.GONE
            familyPlaying?.visibility = View.GONE
            familyOnline?.visibility = View.GONE
        }
    }
}
