// Replacement for RongCloud IM kit's MessageListAdapter: the conversation screen's rows, drawn by the configured message providers.
package io.rong.imkit.conversation;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.IViewProviderListener;

public class MessageListAdapter extends BaseAdapter<UiMessage> {
    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        setProviderManager(RongConfigCenter.conversationConfig().getMessageListProvider());
        setItemClickListener(listener);
    }
}
