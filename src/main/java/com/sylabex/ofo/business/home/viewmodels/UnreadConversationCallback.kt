package com.sylabex.ofo.business.home.viewmodels

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.lang.ref.WeakReference

/**
 * Receives the IM conversation list for MainHomeModel.fetchConversationList and posts the chat
 * tab's unread count ("im", the unread messages of all conversations) to conversationListData. The
 * model is held weakly, and a model cleared in the meantime gets nothing.
 */
class UnreadConversationCallback(private val modelRef: WeakReference<MainHomeModel>) :
    RongIMClient.ResultCallback<List<Conversation>>() {

    override fun onSuccess(result: List<Conversation>?) {
        val model = modelRef.get() ?: return
        if (model.isDestroyed) return
        model.conversationListData.postValue(Pair("im", result.orEmpty().sumOf { it.unreadMessageCount }))
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
    }
}
