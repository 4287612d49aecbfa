// Replacement for RongCloud IM's ChannelClient: channel-aware calls on the in-process store (one default channel).
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

public abstract class ChannelClient {
    public static ChannelClient getInstance() {
        return ChannelClientImpl.INSTANCE;
    }

    public abstract void getTextMessageDraft(Conversation.ConversationType type, String targetId, String channelId,
                                             IRongCoreCallback.ResultCallback<String> callback);

    public abstract void getUnreadCount(Conversation.ConversationType type, String targetId, String channelId,
                                        IRongCoreCallback.ResultCallback<Integer> callback);
}
