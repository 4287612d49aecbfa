// Replacement for RongCloud IM kit's IMessageProvider: a message-list row provider for one kind of message content.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> extends IViewProvider<UiMessage> {
    /** The one-line text the conversation list shows for this content. */
    Spannable getSummarySpannable(Context context, T t);

    boolean showSummaryWithName();
}
