/*
 * Processes a fetched page of history messages for an OfoConversationFragment that is held only
 * weakly, and returns at once if that fragment is gone. An empty result may seed the chat with the
 * pending request's latest message and a reply request, then shows quick panel 1. Otherwise the
 * first message decides whether a reply-request prompt is kept, deleted or inserted. One pass over
 * all messages then counts the usable messages and the sent and received ones, and builds report
 * entries. The results go to the fragment, the shared cache and the activity; the quick panel type
 * comes from the first message, and a ConversationMessagesEvent is posted.
 */
package com.sylabex.ofo.business.chat

import android.text.TextUtils
import android.util.Log
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.chat.message.OfoGroupSystemMessage
import com.sylabex.ofo.business.chat.message.ReplyRequestMessage
import com.sylabex.ofo.business.chat.message.ShareCustomActivityMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import events.ConversationMessagesEvent
import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * The referent is cast to OfoConversationFragment, so any other object stored in the reference
 * throws ClassCastException.
 */
class HistoryMessageCallback(private val weakReference: WeakReference<*>):IRongCoreCallback.IGetMessageCallback {
    override fun onComplete(messages: List<Message?>?, code: IRongCoreEnum.CoreErrorCode?) {
        val fragment = weakReference.get() as OfoConversationFragment?
            if (fragment == null) return
            LogUtils.logMessages(
                "GetMessageCallback",
                arrayOf("拉取消息回调 | targetId=${fragment.targetId} | 总数=${messages?.size ?: 0} | errorCode=$code"), 2
            )
            if (messages == null || messages.isEmpty()) {
                LogUtils.logMessages(
                    "GetMessageCallback",
                    arrayOf("消息列表为空 | targetId=${fragment.targetId}"), 2
                )
                // This runs only in OfoConversationActivity with a chatRequestBean. The bean's
                // latest message is inserted as an incoming private text, with gened_id as both
                // target and sender and the bean's sent time. A reply request titled with
                // bean.title follows.
                if (fragment.activity is OfoConversationActivity) {
                    val requestBean = (fragment.activity as OfoConversationActivity).chatRequestBean
                    if (requestBean != null) {
                        val bean = requestBean

                        IMCenter.getInstance().insertIncomingMessage(
                            Conversation.ConversationType.PRIVATE,
                            bean.gened_id,
                            bean.gened_id,
                            Message.ReceivedStatus(1),
                            TextMessage(bean.latestMessage),
                            bean.latestMessageSentTime,null)
                        fragment.insertReplyRequest(bean.title)
                    }
                }
                fragment.showQuickPanel(1)
                // Returning here leaves cachedPosition, the counts, the cache and chatItems
                // unchanged, and no ConversationMessagesEvent is posted.
                return
            }
            // 第一条是ReplyRequestMessage
            val tempList = d_2.q(
                LoginModel.currentUser.user_id + "special_chat",
                ""
            )
            // A leading ReplyRequestMessage is kept, with its id saved in pendingMessageId, only
            // when the intent lacks isFriend=true and tempList does not contain targetId. A friend
            // conversation or a listed target deletes it instead. A fragment with a null activity
            // takes the keep path.
            if (messages[0]?.content is ReplyRequestMessage) {
                if (fragment.activity == null || !fragment.requireActivity().getIntent()
                        .getBooleanExtra("isFriend", false)
                ) {
                    if (!tempList!!.contains(fragment.targetId)) {
                        fragment.pendingMessageId = messages[0]!!.messageId
                    } else {
                        IMCenter.getInstance().deleteMessages(
                            Conversation.ConversationType.PRIVATE,
                            fragment.targetId,
                            intArrayOf(messages[0]!!.messageId),
                            null
                        )
                    }
                } else {
                    IMCenter.getInstance().deleteMessages(
                        Conversation.ConversationType.PRIVATE,
                        fragment.targetId,
                        intArrayOf(messages[0]!!.messageId),
                        null
                    )
                }
            }
            else{
                // When the first message is not a reply request, one is inserted with the
                // activity's title text only if all of these hold: the first message's expansion
                // has is_friend equal to "false", the host is OfoConversationActivity, the intent
                // lacks isFriend=true and tempList does not contain targetId.
                if (messages[0]!!.expansion != null && messages[0]!!.expansion.containsKey("is_friend") && messages[0]!!.expansion.get("is_friend").equals("false") && fragment.getActivity() is OfoConversationActivity && !fragment.requireActivity().getIntent()
                        .getBooleanExtra("isFriend", false) && !tempList!!.contains(fragment.targetId)) {
                    fragment.insertReplyRequest((fragment.activity as OfoConversationActivity).binding.titleText.text.toString())
                }
            }

            var entity: ReportMessageEntity
            var receiveMessageCountTemp = 0
            var sendMessageCountTemp = 0
            // cachePos starts at the list size and drops by one for each skipped message (null,
            // text with extra "dirty", text with msg_source "follow", reply request). For example,
            // 6 messages with one null and one reply request give 4.
            var cachePos = messages.size
            val tempReportList: ArrayList<ReportMessageEntity> = ArrayList()
            for (message in messages) {
                if (message == null) {
                    cachePos--
                    continue
                }
                if (message.content is TextMessage) {
                    if (TextUtils.equals((message.content as TextMessage).extra, "dirty")) {
                        cachePos--
                        continue
                    }
                    if (message.expansion?.get("msg_source")=="follow"){
                        cachePos--
                        continue
                    }
                }else if(message.content is ReplyRequestMessage){
                    cachePos--
                    continue
                }
                // Only text, image and voice messages become report entries; an image or voice
                // message with no URL keeps the entity's default content.
                if (message.content is TextMessage || message.content is ImageMessage || message.content is HQVoiceMessage) {
                    entity = ReportMessageEntity()
                    entity.objectName = message.objectName
                    if (message.content is TextMessage) {
                        entity.content =
                            if ((message.content as TextMessage).content == null) "" else (message.content as TextMessage).content
                    } else if (message.content is ImageMessage) {
                        if ((message.content as ImageMessage).remoteUri != null) {
                            entity.content = (message.content as ImageMessage).remoteUri.toString()
                        }
                    } else if (message.content is HQVoiceMessage) {
                        if ((message.content as HQVoiceMessage).getMediaUrl() != null) {
                            entity.content = (message.content as HQVoiceMessage).getMediaUrl()
                                .toString()
                        }
                    }
                    entity.senderUserId = message.senderUserId
                    entity.sentTime = message.sentTime
                    entity.messageId = message.messageId
                    entity.uid = message.uId
                    tempReportList.add(entity)
                }
                // Group system and shared-activity messages still count toward cachePos but not
                // toward the sent or received totals.
                if (message.content is OfoGroupSystemMessage) {
                    continue
                }
                if (message.content is ShareCustomActivityMessage) {
                    continue
                }
                if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                    receiveMessageCountTemp++
                    Log.d("OfoConversationFragment", "receiveMessageCountTemp++: $receiveMessageCountTemp")
                } else {
                    sendMessageCountTemp++
                    Log.d("OfoConversationFragment", "sendMessageCountTemp++: $sendMessageCountTemp")
                }
                Log.d("OfoConversationFragment", "message.messageDirection: " + message.messageDirection.value)
            }
            fragment.cachedPosition = cachePos
            // messageCount holds only the sent total; received messages are counted in
            // receivedMessageCount.
            fragment.messageCount = sendMessageCountTemp
            fragment.receivedMessageCount = receiveMessageCountTemp
            // ChatActionRunnable case 2 is posted only when all of these hold: exactly one sent
            // message was counted, the activity has otherUserInfo, and messages[0] is a sent
            // message that is neither a group system message nor follow-sourced. It is skipped
            // when rootView is null.
            if (sendMessageCountTemp == 1 && fragment.getActivity() is OfoConversationActivity && (fragment.getActivity() as OfoConversationActivity).otherUserInfo != null) {
                if (messages[0] != null && messages[0]!!.messageDirection == Message.MessageDirection.SEND && sendMessageCountTemp == 1 && !(messages[0]!!.content is OfoGroupSystemMessage) && messages[0]!!.expansion?.get(
                        "msg_source"
                    ) != "follow"
                ) {
                    if (fragment.rootView != null) fragment.rootView!!.post(
                        ChatActionRunnable(
                            2, messages[0], fragment
                        )
                    )
                }

            }
            // The cache is reached through the class, not the fragment instance, so this count for
            // targetId is shared beyond this fragment.
            OfoConversationFragment.cache.put(
                fragment.targetId,
                fragment.cachedPosition
            )
            // chatItems gets its own copy of the list, separate from the list posted in the event
            // below.
            if (fragment.activity is OfoConversationActivity) {
                (fragment.activity as OfoConversationActivity).chatItems = ArrayList(tempReportList)
            }
            // The type comes from messages[0]. A tip message gives 2. A start message gives 3 if
            // received and 4 if sent. A success message, or more than one sent message, gives 0.
            // Anything else gives 1. For example, a text first message with 2 sent messages gives
            // 0, and with 1 sent message gives 1.
            val quickType = if (messages[0]!!.content is QuickMatchTipMessage) 2 else if (messages[0]!!
                    .content is QuickMatchStartMessage
            ) {
                if (messages[0]!!.messageDirection == Message.MessageDirection.RECEIVE) 3 else 4
            } else if (messages[0]!!.content is QuickMatchSuccessMessage || sendMessageCountTemp > 1
            ) {
                0
            } else {
                1
            }
            val summary =
                "消息拉取完成 | targetId=${fragment.targetId} | 有效消息数=${fragment.cachedPosition} | 接收=$receiveMessageCountTemp | 发送=$sendMessageCountTemp"
            // The builder only ever holds the summary, which is never empty, so the log call
            // always runs.
            val logBuilder = StringBuilder()
            if (!TextUtils.isEmpty(summary)) {
                logBuilder.append(summary)
            }
            val logText = logBuilder.toString()
            if (!TextUtils.isEmpty("GetMessageCallback") && !TextUtils.isEmpty(logText)) {
                LogUtils.log(3, 2, "GetMessageCallback", logText)
            }
            fragment.showQuickPanel(
                quickType
            )
            EventBus.getDefault().post(ConversationMessagesEvent(fragment.targetId, tempReportList))
        }

}
