package com.sylabex.party.viewmodels

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation

class UserConversationCallback(val userModel: PartyUserModel) :
    IRongCoreCallback.ResultCallback<List<Conversation>>() {

    override fun onSuccess(conversations: List<Conversation>) {
        // Results after the model is cleared are dropped; errors leave unreadConversations
        // unchanged.
        if (!userModel.isCleared) {
            userModel.unreadConversations.value = conversations
        }
    }

    override fun onError(e: IRongCoreEnum.CoreErrorCode) {}
}
