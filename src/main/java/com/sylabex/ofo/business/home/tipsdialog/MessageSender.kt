/*
 * Sends a text chat message to a friend from an EditText, using the hint text when the field is
 * empty. The text is checked by SpamWordFilter, tagged with source, sender and recipient, and the
 * filter's pair result decides whether the method stops, stores the message only locally marked
 * "dirty", or sends it through RongIM. The conversation is private with the friend's ID unless the
 * friend has a group ID and the pet conditions hold, in which case it targets the group and
 * refreshes the group's cached name and photo first. The EditText and callback are handed on to
 * the send-result callback objects.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.net.Uri
import android.text.TextUtils
import android.widget.EditText
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.chat.SpamWordFilter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.util.LogUtils
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import shared.SharedUtils

abstract class MessageSender {

    companion object {
        @JvmStatic
        fun sendMessage2(
            edit: EditText,
            data: FirebaseMsgBean,
            hintContent: String,
            need: Boolean,
            callBack: () -> Unit
        ) {
            var content = edit.text.toString()
            if (content.isEmpty()) {
                content = hintContent
            }

            val map = A_2.p("source", "im")
            map["from"] = LoginModel.currentUser.user_id
            map["to"] = data.friend_gened_id

            // Only a lowercased copy goes to the filter, together with a copy of the tag map, so
            // the sent message keeps its original casing.
            val result = SpamWordFilter.getInstance().filterSpamWord(content.lowercase(), HashMap<String, Any>(map))
            if (kotlin.reflect.full.a.D(result.first as CharSequence?)) {
                return
            }

            // Built from the unmodified content, so any message sent or stored locally keeps the
            // user's casing.
            val messageContent: MessageContent = TextMessage.obtain(content)
            var conversationType = Conversation.ConversationType.PRIVATE
            var targetId = data.friend_gened_id

            // True only when user_group and group_id are both present and group_id is non-empty; a
            // null user_group yields null, which is not false.
            if (data.user_group?.group_id?.isNullOrEmpty() == false) {
                if (AppConfigManager.getAppConfig().pets != null) {
                    // Uses the same pet checks as TipsClickListener, so sending and opening the
                    // chat pick the same conversation.
                    if ((com.google.android.gms.measurement.internal.a.m() as List<*>?)
                            .isNullOrEmpty().not() && com.google.android.gms.measurement.internal.a.C()
                        && LoginModel.currentUser.pet_info != null
                    ) {
                        conversationType = Conversation.ConversationType.GROUP
                        targetId = data.user_group!!.group_id!!
                        val groupInfo =
                            Group(targetId, data.friend_nickname, Uri.parse(data.friend_photo))
                        // Refreshing the cache first lets the group conversation show the friend's
                        // nickname and photo instead of a bare ID.
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(groupInfo)
                    }
                }
            }

            // The second value from the filter selects the local-only path; the content is logged
            // before it is stored.
            if (result.second) {
                val message = arrayOf(SharedUtils.concat("命中敏感词，消息内容为：", content))
                val builder = StringBuilder()
                val firstPart = message[0]
                if (!TextUtils.isEmpty(firstPart)) {
                    builder.append(firstPart)
                }
                val logText = builder.toString()
                if (!TextUtils.isEmpty("GetNewFriendActivity") && !TextUtils.isEmpty(logText)) {
                    LogUtils.log(4, 2, "GetNewFriendActivity", logText)
                }
                // Flagged messages are only stored locally, never sent
                messageContent.extra = "dirty"
                // Stored with status READ and the current time, so it shows in the user's own chat
                // history as an outgoing message.
                IMCenter.getInstance().insertOutgoingMessage(
                    conversationType,
                    targetId,
                    Message.SentStatus.READ,
                    messageContent,
                    System.currentTimeMillis(),
                    SendMessageResultCallback(
                        edit,
                        callBack
                    )
                )
            } else {
                // These manager flags are set before the send; need is copied into connecting as
                // given.
                RongCloudManager.pushEnabled = true
                RongCloudManager.connecting = need
                // The content is passed both as push content and push data, so a notification
                // shows the message text.
                RongIM.getInstance().sendMessage(
                    Message.obtain(targetId, conversationType, messageContent),
                    content,
                    content,
                    SendMessageCallback(edit, callBack)
                )
            }
        }
    }
}
