// Replacement for RongCloud IM kit's ConversationListAdapter: the conversation list's rows, drawn by the configured row providers.
package io.rong.imkit.conversationlist;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.BaseAdapter;

public class ConversationListAdapter extends BaseAdapter<BaseUiConversation> {
    public ConversationListAdapter() {
        setProviderManager(RongConfigCenter.conversationListConfig().getProviderManager());
    }
}
