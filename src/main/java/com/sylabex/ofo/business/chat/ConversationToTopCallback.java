/*
 * Handles the result of a conversation lookup and either invokes the Function0 callback directly
 * or hands it on. On an error or a null conversation it invokes the callback at once. Otherwise it
 * asks IMCenter to change the top state of the conversation named by conversationType and
 * targetId, and passes the found conversation and the callback to SetTopCallback, which receives
 * that request's outcome.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import kotlin.jvm.functions.Function0;

public final class ConversationToTopCallback extends RongIMClient.ResultCallback<Conversation> {
    public final Function0 callback;

    public final Conversation.ConversationType conversationType;

    public final String targetId;

    public ConversationToTopCallback(Function0 callback, Conversation.ConversationType conversationType, String targetId) {
        this.callback = callback;
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        this.callback.invoke();
    }

    @Override
    public void onSuccess(Conversation conversation) {
        Function0 onDone = this.callback;
        // A successful lookup can still yield null, and that case is treated the same as an error.
        if (conversation == null) {
            onDone.invoke();
        } else {
            IMCenter center = IMCenter.getInstance();
            SetTopCallback setTopCallback = new SetTopCallback(conversation, callback);
            center.setConversationToTop(conversationType, targetId, false, false, setTopCallback);
        }
    }
}
