package com.sylabex.ofo.business.chat

import com.sylabex.ofo.util.LogUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * Send result of the quick-match accost message (ConversationClickListener2 kind 3): a sent accost counts as
 * one of the user's own messages in the chat (as the history count does); a failure is logged.
 */
class QuickMatchAttachCallback(private val fragment: OfoConversationFragment) : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message) {}

    override fun onSuccess(message: Message) {
        fragment.messageCount++
    }

    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode?) {
        LogUtils.logError("OfoConversationFragment", "quick match accost send error: " + errorCode?.message)
    }
}

/** Send result of the quick-match quick reply (ConversationClickListener2's other kinds), counted the same way. */
class QuickMatchSendCallback(private val fragment: OfoConversationFragment) : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message) {}

    override fun onSuccess(message: Message) {
        fragment.messageCount++
    }

    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode?) {
        LogUtils.logError("OfoConversationFragment", "quick match reply send error: " + errorCode?.message)
    }
}
