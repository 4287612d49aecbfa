// Replacement for RongCloud IM's ChannelClientImpl: hands channel calls to the in-process store.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;

public class ChannelClientImpl extends ChannelClient {
    static final ChannelClientImpl INSTANCE = new ChannelClientImpl();

    @Override
    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, String channelId,
                                    IRongCoreCallback.ResultCallback<String> callback) {
        // channelId is not read. The SDK keeps a separate draft and unread count for each channel
        // of an ultra group.
        InProcessIMStore.get().getTextMessageDraft(type, targetId, callback);
    }

    @Override
    public void getUnreadCount(Conversation.ConversationType type, String targetId, String channelId,
                               IRongCoreCallback.ResultCallback<Integer> callback) {
        InProcessIMStore.get().getUnreadCount(type, targetId, callback);
    }

    /** Fetches messages by option and reports them through the extended callback. */
    public static void a(ChannelClientImpl client, Conversation.ConversationType type, String targetId, String channelId,
                         HistoryMessageOption option, IRongCoreCallback.IGetMessageCallbackEx callback) {
        InProcessIMStore.get().getMessages(type, targetId, option, (List<Message> messages, IRongCoreEnum.CoreErrorCode code) -> {
            if (callback == null) return;
            if (code == IRongCoreEnum.CoreErrorCode.SUCCESS) {
                long sync = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getSentTime();
                int wanted = option == null ? 20 : option.getCount();
                callback.onComplete(messages, sync, messages.size() >= wanted, code);
            } else {
                callback.onFail(code);
            }
        });
    }
}
