// Replacement for RongCloud IM kit's SingleConversation: the list row of a one-to-one (or group) conversation.
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class SingleConversation extends BaseUiConversation {
    public SingleConversation(Context context, Conversation conversation) {
        super(context, conversation);
    }
}
