/*
 * Result callback for Rong IM message fetches: on success it sets the message content's extra to
 * "dirty", and it ignores errors.
 */
package com.sylabex.ofo.business.chat.family;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class MessageDirtyFlagCallback extends RongIMClient.ResultCallback<Object> {
    @Override
    public final void onSuccess(Object obj) {
        MessageContent messageContent;
        // Throws ClassCastException for a result that is not a Message, and skips a null message
        // or null content.
        Message message = (Message) obj;
        if (message != null) {
            MessageContent content = message.getContent();
            messageContent = content;
        } else {
            messageContent = null;
        }
        if (messageContent != null) {
            messageContent.setExtra("dirty");
        }
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
    }
}
