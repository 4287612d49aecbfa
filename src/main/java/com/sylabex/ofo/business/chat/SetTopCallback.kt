/*
 * When the SDK succeeds, marks the conversation as pinned and passes it to
 * PinnedConversations.toggleTop. onDone runs after either outcome, and the Boolean result is
 * ignored.
 */
package com.sylabex.ofo.business.chat

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class SetTopCallback(private val conversation: Conversation, private val onDone: () -> Unit) : RongIMClient.ResultCallback<Boolean>() {
    override fun onError(errorCode: RongIMClient.ErrorCode) {
        onDone.invoke()
    }

    override fun onSuccess(result: Boolean) {
        conversation.isTop = true
        PinnedConversations.toggleTop(conversation)
        onDone.invoke()
    }
}
