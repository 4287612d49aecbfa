/*
 * Stores the id of a fetched message into the fragment's pendingMessageId field. A null message
 * stores 0, and an error leaves the field as it was.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public final class MessageIdCallback extends RongIMClient.ResultCallback<Message> {

    public final OfoConversationFragment fragment;

    public MessageIdCallback(OfoConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
    }

    @Override
    public void onSuccess(Message message) {
        int messageId;
        if (message != null) {
            messageId = message.getMessageId();
        } else {
            messageId = 0;
        }

        fragment.pendingMessageId = messageId;
    }
}
