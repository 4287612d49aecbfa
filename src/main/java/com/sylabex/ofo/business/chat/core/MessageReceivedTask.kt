/*
 * A Runnable that posts EventBus events for a received IM message. kind 0 posts only a
 * ConversationTargetEvent for the target. Any other kind posts ClearCacheEvent, then
 * RefreshConversationEvent, and for targets that are not whitelisted it also writes a log line and
 * posts ReceiveIMMessageEvent. Because of the !! dereferences, message must be non-null when run
 * is called.
 */
package com.sylabex.ofo.business.chat.core

import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LogUtils
import events.ClearCacheEvent
import events.ConversationTargetEvent
import events.ReceiveIMMessageEvent
import events.RefreshConversationEvent
import io.rong.imlib.model.Message
import org.greenrobot.eventbus.EventBus

class MessageReceivedTask(val message: Message?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                EventBus.getDefault().post(ConversationTargetEvent(message!!.targetId))
            }
            else -> {
                message!!
                EventBus.getDefault().post(ClearCacheEvent())
                EventBus.getDefault().post(RefreshConversationEvent(message.targetId))
                if (!EnvironmentUtils.isWhitelisted(message.targetId)) {
                    // just print log
                    LogUtils.writeLog(3, 2, "OfoIMMessageListener.onReceived", "post ReceiveIMMessageEvent | targetId=".plus(message.targetId))
                    EventBus.getDefault().post(ReceiveIMMessageEvent())
                }
            }
        }
    }
}
