/*
 * Reports a successfully sent call message to analytics, tagged with the peer id given at
 * construction. Send errors are ignored.
 */
package com.sylabex.third.voice;

import com.sylabex.ofo.business.analyse.GAEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class SendMessageCallback extends RongIMClient.ResultCallback<Message> {
    public final Conversation.ConversationType conversationType;
    public final String targetId;

    public SendMessageCallback(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Message message) {
        // Only a private conversation whose message target id does not start with "love" counts as
        // virtual. For example, "u42" gives "virtual_im" and "love42" gives "im", and any
        // non-private conversation gives "im".
        boolean ifVirtual = conversationType == Conversation.ConversationType.PRIVATE && message != null && message.getTargetId() != null && !message.getTargetId().startsWith("love");
        GAEvent event = androidx.core.app.k_2.f(ifVirtual ? "virtual_im" : "im", "action", "send_msg");
        event.putInt(message.getMessageId(), "message_id");
        event.putString("other_user_id", targetId);
        // These flags mark the message as a call rather than a picture or a voice note.
        event.putBoolean("is_picture", false);
        event.putBoolean("is_voice", false);
        event.putBoolean("is_call", true);
        event.putString("campaign", "im");
        event.track();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
