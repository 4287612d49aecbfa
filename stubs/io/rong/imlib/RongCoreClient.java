// Replacement for RongCloud IM's RongCoreClient: the core calls on the in-process store.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;

/**
 * A singleton whose two queries go straight to InProcessIMStore instead of the SDK's own engine.
 */
public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public void getMessages(Conversation.ConversationType type, String targetId, HistoryMessageOption option,
                            IRongCoreCallback.IGetMessageCallback callback) {
        InProcessIMStore.get().getMessages(type, targetId, option, callback);
    }

    public void getUnreadConversationList(IRongCoreCallback.ResultCallback<? super List<Conversation>> callback,
                                          Conversation.ConversationType... types) {
        InProcessIMStore.get().getConversationList(callback, false, true, types);
    }
}
