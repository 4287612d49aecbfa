/*
 * Adds app behaviour to the messaging kit's send path without ever blocking a message, since every
 * hook returns false. When a message is sent, the user's profile is attached as JSON and a "mark
 * id" is created and queued. When the send finishes, that id is taken from the queue and passed to
 * a session report. The report also uses one-shot flags in RongCloudManager and a placeholder in
 * NotificationDialog, and clears both once it has been sent. The companion resolves a peer's user
 * id from the kit's cached user info.
 */
package com.sylabex.ofo.business.chat.core

import events.MessageSentEvent
import events.RefreshConversationEvent
import android.text.TextUtils
import eventbus.AppEventBus
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.chat.ChatRecordUtils
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.NotificationDialog
import com.sylabex.ofo.business.login.entity.UserInfo as LoginUserInfo
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import java.util.concurrent.ConcurrentLinkedQueue
import androidx.core.app.k_2
import timeutil.AppGlobalsTime

class ChatMessageInterceptor : MessageInterceptor {

    override fun interceptOnInsertOutgoingMessage(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        sentStatus: Message.SentStatus?,
        content: MessageContent?,
        sentTime: Long
    ): Boolean {
        return false
    }

    override fun interceptOnInsertIncomingMessage(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        senderUserId: String?,
        receivedStatus: Message.ReceivedStatus?,
        content: MessageContent?,
        sentTime: Long
    ): Boolean {
        return false
    }

    //目前还没有一个消息可以通过这里禁止掉
    override fun interceptOnSendMessage(message: Message?): Boolean {
        val profile = LoginUserInfo(
            user_id = LoginModel.userInfoHolder.user_id?:"",
            gender = LoginModel.userInfoHolder.gender?:"",
            nickname = LoginModel.userInfoHolder.nickname?:"",
            age = LoginModel.userInfoHolder.age,
            country = LoginModel.userInfoHolder.country?:"",
            photos = LoginModel.userInfoHolder.photos?:emptyList(),
            gened_id = LoginModel.userInfoHolder.gened_id?:"",
            relation_status = message?.targetId?.let { if (OfoConversationFragment.cache[it] != null) OfoConversationFragment.cache[it]!! else 0 } ?: 0,
            country_name = LoginModel.userInfoHolder.country_name?:"",
            avatar = LoginModel.userInfoHolder.avatar?:"",
            real_uid = LoginModel.userInfoHolder.real_uid?:"",
            virtual_user_info = LoginModel.userInfoHolder.virtual_user_info?: VirtualInfo(),
            family = LoginModel.userInfoHolder.family)
        // The sender's profile travels with the message as JSON in its extra field
        message?.content?.extra = JsonUtils.toJson2(profile)

        val logLine = "message?.content?.extra:${message?.content?.extra}"
        val logText = StringBuilder().apply {
            if (!TextUtils.isEmpty(logLine)) {
                append(logLine)
            }
        }.toString()
        if (!TextUtils.isEmpty("interceptOnSendMessage") && !TextUtils.isEmpty(logText)) {
            LogUtils.log(4, 2, "interceptOnSendMessage", logText)
        }

        val sendEvent = k_2.f("im_send_app", "type", "send_message")
        sendEvent.addParam("limit_chat", OfoConversationActivity.chatLimitState)
        sendEvent.track()

        if (message != null && message.content !is QuickMatchSuccessMessage) {
            // Queued on the instance so interceptOnSentMessage reports the same id for this send,
            // e.g. user "42" gives "42_" followed by the current time.
            markId = "${LoginModel.userInfoHolder.user_id}_${AppGlobalsTime.now()}"
            val markId = markId
            pendingMarkIds.add(markId ?: "")
            // A private chat whose target id lacks "love" is tracked as "virtual_im"; any other
            // chat, including a private one with "love" in its id, as "im".
            val source = if (message.conversationType == Conversation.ConversationType.PRIVATE && !message.targetId.contains("love")) {
                "virtual_im"
            } else {
                "im"
            }
            val event = k_2.f(source, "action", "click_send_msg")
            event.putString("mark_id", markId)
            event.putString("msg_type", ChatRecordUtils.messageType(message))
            // Private chats send their target id as group_id; any other type sends other_user_id,
            // which getTargetUserId resolves and which may be "".
            if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                //私聊就是对方的uid，群聊就需要是群id
                event.putString("group_id", message.targetId)
            }else{
                event.putString("other_user_id", getTargetUserId(message))
            }
            // Only displayMode 1 counts as the full "im" page; every other value, including 0,
            // reports "im_floating".
            event.setPage(if (OfoConversationActivity.displayMode != 1) "im_floating" else "im")
            event.track()
        }
        return false
    }

    /**
     * Holds the mark id from the most recent send. It is read when the queue is empty and set to
     * "" after each report.
     */
    @JvmField
    var markId: String? = null

    /**
     * A FIFO queue that is safe to use from several threads. It pairs sends with completions in
     * order: two sends before either completes queue "42_a" then "42_b", and the first completion
     * gets "42_a".
     */
    private val pendingMarkIds = ConcurrentLinkedQueue<String>()

    override fun interceptOnSentMessage(message: Message?): Boolean {
        if (message != null && message.content !is QuickMatchSuccessMessage) {
            // Taken from the queue in send order, so the report carries the id set at send time
            // for this message.
            val markId = pendingMarkIds.poll() ?: markId
            // The queue entry is taken before the messageId check, so a message with id 0 uses up
            // its mark id without sending a report.
            val toUserId = getTargetUserId(message)
            if (message.messageId != 0) {
                val action: GAEvent
                // Builds the report event three ways: private chats with "love" in the id, other
                // private chats (virtual users), and non-private chats keyed by the resolved peer
                // id.
                if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                    if (message.targetId.contains("love")) {
                        action = GAEvent("im")
                        action.putString("group_id", message.targetId)
                        action.putBoolean("is_be_friend", RongCloudManager.pushEnabled)
                        action.putBoolean("is_tag", RongCloudManager.connecting)
                    } else {
                        action = GAEvent("virtual_im")
                        action.putString("group_id", message.targetId)
                        val remoteUser = OfoConversationActivity.lastUserInfo
                        if (remoteUser != null) {
                            // Peer ids are only added when the activity has cached a last user;
                            // otherwise the event carries group_id alone.
                            action.putString("other_user_id", remoteUser.real_uid)
                            action.putString("other_virtual_uid", OfoConversationActivity.lastUserInfo!!.virtual_uid)
                        }
                    }
                } else {
                    action = k_2.f("im", "other_user_id", toUserId)
                    action.putBoolean("is_be_friend", RongCloudManager.pushEnabled)
                    action.putBoolean("is_tag", RongCloudManager.connecting)

                    // The placeholder is used only once: it is attached to this report and then
                    // set to null, so later reports leave out "source".
                    val source = NotificationDialog.placeholderText
                    if (source != null && source.isNotEmpty()) {
                        action.putString("source", NotificationDialog.placeholderText)
                        NotificationDialog.placeholderText = null
                    }
                }

                // The message text is sent as "tag" only while the connecting flag is set, and
                // only for text messages.
                if (RongCloudManager.connecting && message.content is TextMessage) {
                    action.putString("tag", (message.content as TextMessage).content ?: "")
                }
                // Both flags are reset after every report, so they affect a single sent message.
                RongCloudManager.pushEnabled = false
                RongCloudManager.connecting = false

                ChatRecordUtils.reportSessionInfo(message, action, markId ?: "")
                AppEventBus.getInstance().post(MessageSentEvent())
                this.markId = ""
            }
        }
        // Posted for every message that is not a CmdMessage, including a null message, because
        // null is not a CmdMessage.
        if (message?.content !is CmdMessage) {
            AppEventBus.getInstance().post(RefreshConversationEvent(null))
        }
        // Tracked on every completion, even for null messages or a messageId of 0 that sent no
        // report.
        val successEvent = k_2.f("im_send_app", "type", "send_message_success")
        successEvent.addParam("limit_chat", OfoConversationActivity.chatLimitState)
        successEvent.track()
        return false
    }

    override fun interceptReceivedMessage(message: Message?, left: Int, offline: Boolean, hasPackage: Boolean): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun getTargetUserId(message: Message?): String {
            // A null message returns "", as does a missing user info, an empty extra field, or
            // JSON that fails to parse.
            message ?: return ""
            var uid = ""
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(message.targetId)
            if (userInfo != null && !userInfo.extra.isNullOrEmpty()) {
                try {
                    // The extra field of the kit's cached user info is read as a login UserInfo
                    // and only its user_id is kept; parse errors are swallowed.
                    uid = JsonUtils.gson.fromJson(userInfo.extra, com.sylabex.ofo.business.login.entity.UserInfo::class.java).user_id
                } catch (ignored: Exception) { }
            }
            return uid
        }
    }
}
