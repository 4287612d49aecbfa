// Replacement for RongCloud IM kit's BaseUiConversation: a conversation as one row of the conversation list.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.SpannableString;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public abstract class BaseUiConversation {
    public Conversation mCore;
    public String mConversationTitle;
    public String mConversationPortrait;
    public SpannableString mConversationContent;
    protected final Context mContext;

    public BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
        onConversationUpdate(conversation);
    }

    /** Takes the new conversation and works out its title, portrait and summary line again. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onConversationUpdate(Conversation conversation) {
        mCore = conversation;
        mConversationTitle = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null && group.getName() != null) mConversationTitle = group.getName();
            if (group != null && group.getPortraitUri() != null) mConversationPortrait = group.getPortraitUri().toString();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                mConversationTitle = user.getAlias() != null ? user.getAlias() : user.getName() != null ? user.getName() : mConversationTitle;
                if (user.getPortraitUri() != null) mConversationPortrait = user.getPortraitUri().toString();
            }
        }
        // The summary here is only the latest message's provider text, with no draft text and no
        // sender-name prefix for group rows, both of which the IM kit's conversation rows add.
        CharSequence summary = "";
        if (conversation.getLatestMessage() != null) {
            Message latest = Message.obtain(conversation.getTargetId(), conversation.getConversationType(), conversation.getLatestMessage());
            for (IViewProvider<UiMessage> provider : RongConfigCenter.conversationConfig().getMessageListProvider().getProviders()) {
                if (provider instanceof IMessageProvider && provider.isItemViewType(new UiMessage(latest))) {
                    CharSequence s = ((IMessageProvider) provider).getSummarySpannable(mContext, conversation.getLatestMessage());
                    if (s != null) summary = s;
                    break;
                }
            }
        }
        mConversationContent = new SpannableString(summary);
    }
}
