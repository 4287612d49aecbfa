/*
 * Fills the shared parts of a message row for each provider that calls it: a sender header on
 * received group messages, the avatar on the incoming or outgoing side, and a presence marker on
 * received private messages only. One user looked up in ChatInfoCache drives the header, the
 * incoming avatar and the presence marker, while outgoing rows show LoginModel.currentUser.
 */
package chat.message.provider

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.loadAnimatedDrawable
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.views.FamilyMessageHeader
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.FrameAvatarView
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 消息列表 通用绑定：接收方显示对方头像（群聊、单聊统一），发送方自己使用 currentUser
 */
object MessageBindHelper {

    fun bindSenderInfo(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        uiMessage: UiMessage
    ) {
        val msgFamilyHeader = parentHolder.itemView.findViewById<FamilyMessageHeader>(R.id.msg_family_header)
        // In a private chat the conversation target is the other party, which for a received
        // message is also its sender; other conversation types use the sender id. A null id throws
        // at the !! below.
        val targetId = if (uiMessage.conversationType == Conversation.ConversationType.PRIVATE) {
            uiMessage.message.targetId
        } else {
            uiMessage.senderUserId
        }
        // senderInfo may be null: the presence checks guard it with ?., while the header and
        // avatar receive it unchanged.
        val senderInfo = ChatInfoCache.getUserInfo(targetId!!)
        if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE && uiMessage.conversationType == Conversation.ConversationType.GROUP) {
            // The layout must contain msg_family_header, or the !! throws. The header receives the
            // group id, taken from the message target, and the sender id.
            msgFamilyHeader!!.visibility = View.VISIBLE
            msgFamilyHeader.bindUserInfo(senderInfo, uiMessage.message.targetId, targetId)
        } else {
            msgFamilyHeader!!.visibility = View.GONE
        }
        if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
            parentHolder.getView<View>(R.id.friend_icon).visibility = View.VISIBLE
            parentHolder.getView<View>(R.id.my_icon).visibility = View.GONE
            (parentHolder.getView<View>(R.id.friend_icon) as FrameAvatarView).setUserInfo(senderInfo, false)
        } else {
            parentHolder.getView<View>(R.id.friend_icon).visibility = View.GONE
            (parentHolder.getView<View>(R.id.my_icon) as FrameAvatarView?)?.let { myIcon ->
                myIcon.setUserInfo(LoginModel.currentUser, true)
                myIcon.visibility = View.VISIBLE
            }
        }

        val ivMsgVoice = parentHolder.itemView.findViewById<ImageView>(R.id.iv_msg_voice)
        val llVoiceRoomLive = parentHolder.itemView.findViewById<FrameLayout>(R.id.ll_voice_room_live)
        val onlineIndicator = parentHolder.itemView.findViewById<View>(R.id.online_indicator)
        val isPrivateReceive = uiMessage.conversationType == Conversation.ConversationType.PRIVATE
                && uiMessage.messageDirection == Message.MessageDirection.RECEIVE
        // A non-empty new_party takes precedence over online, so a sender who is both in a room
        // and online shows only the room marker and animation. Every branch, including the outer
        // else, sets all three views, so nothing from an earlier bind of a reused row stays
        // visible.
        if (isPrivateReceive) {
            val voiceRoomId = senderInfo?.new_party ?: ""
            when {
                voiceRoomId.isNotEmpty() -> {
                    // 在语音房间：显示房间标识 + 动画
                    ivMsgVoice?.visibility = View.VISIBLE
                    llVoiceRoomLive?.visibility = View.VISIBLE
                    val gifView = llVoiceRoomLive?.getChildAt(0) as? ImageView
                    gifView?.let { iv ->
                        iv.loadAnimatedDrawable(R.drawable.animavt_data, -1)
                    }
                    onlineIndicator?.visibility = View.GONE
                }
                senderInfo?.online == true -> {
                    // 在线不在房间：显示在线标识
                    ivMsgVoice?.visibility = View.GONE
                    llVoiceRoomLive?.visibility = View.GONE
                    onlineIndicator?.visibility = View.VISIBLE
                }
                else -> {
                    ivMsgVoice?.visibility = View.GONE
                    llVoiceRoomLive?.visibility = View.GONE
                    onlineIndicator?.visibility = View.GONE
                }
            }
        } else {
            ivMsgVoice?.visibility = View.GONE
            llVoiceRoomLive?.visibility = View.GONE
            onlineIndicator?.visibility = View.GONE
        }
    }
}
