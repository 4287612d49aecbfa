/*
 * When a message fetch succeeds, sets the extra field of the message's content to "dirty". A null
 * message or null content is skipped, and errors are ignored.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class DirtyMessageCallbackB extends RongIMClient.ResultCallback<Message> {
    @Override
    public void onError(RongIMClient.ErrorCode code) {
    }

    @Override
    public void onSuccess(Message message) {
        MessageContent content;
        if (message != null) {
            content = message.getContent();
        } else {
            content = null;
        }

        if (content != null) {
            content.setExtra("dirty");
        }

    }
}
