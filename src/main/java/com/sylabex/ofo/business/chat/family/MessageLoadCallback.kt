/*
 * After a page of family chat history loads, stores the kept-message count on the fragment and in
 * OfoConversationFragment.cache under the target id. It then refreshes the adapter and fetches the
 * senders' group info. The fragment is held weakly, so results for a screen that is gone are
 * ignored.
 */
package com.sylabex.ofo.business.chat.family

import android.text.TextUtils
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.ofo.util.LogUtils
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.lang.ref.WeakReference

/**
 * 统计拉取到的有效消息数（不计 dirty 及来源为 follow 的文本消息）
 */
class MessageLoadCallback(private val fragmentRef: WeakReference<FamilyConversationFragment>) :IRongCoreCallback.IGetMessageCallback{
    override fun onComplete(messages: MutableList<Message>?, code: IRongCoreEnum.CoreErrorCode?) {
        // If the fragment has been collected, the result is dropped without logging.
        val fragment = fragmentRef.get() ?: return

        LogUtils.logMessages("FamilyGetMessageCallback", arrayOf("拉取消息回调 | targetId=${fragment.targetId} | 总数=${messages?.size ?: 0} | errorCode=$code"), 2)

        // A null or empty result leaves messageCount and the cache unchanged.
        if (messages.isNullOrEmpty()) {
            LogUtils.logMessages("FamilyGetMessageCallback", arrayOf("消息列表为空 | targetId=${fragment.targetId}"), 2)
            return
        }
        // Example: 10 messages, of which 2 are TextMessages marked dirty and 1 is a TextMessage
        // from follow, gives 7. A text message that is both dirty and from follow is subtracted
        // only once, and non-text messages always count.
        var unreadCount = messages.size
        for (message in messages) {
            if (message.content is TextMessage) {
                if (TextUtils.equals((message.content as TextMessage).extra,"dirty") || (message.expansion?.get("msg_source")=="follow")){
                    unreadCount--
                }
            }
        }
        fragment.messageCount= unreadCount
        OfoConversationFragment.cache.put(fragment.targetId, unreadCount)

        // Without an adapter the count is still saved, but there is no refresh or member fetch.
        if (FamilyConversationFragment.getMessageAdapter(fragment) != null) {
            FamilyConversationFragment.getMessageAdapter(fragment)!!.notifyDataSetChanged()
            // The loaded rows' senders are looked up; FamilyUserInfoCallback caches them under the group and redraws.
            ChatUserInfoLoader().fetchGroupMemberInfo(FamilyConversationFragment.getMessageAdapter(fragment)!!, 0, messages.size, false, fragment.targetId)
            LogUtils.log(3, 2, "FamilyGetMessageCallback",  "消息加载完成 | targetId=${fragment.targetId} | 有效消息数=$unreadCount | Adapter.itemCount=${FamilyConversationFragment.getMessageAdapter(fragment)!!.itemCount}")
        }
    }
}
