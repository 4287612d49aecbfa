// Replacement for RongCloud IM's TypingMessageManager: remembers who was last seen typing in which conversation.
package io.rong.imlib.typingmessage;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class TypingMessageManager {
    private final Map<String, String> typing = new HashMap<>();

    /** Records that userId is typing typingContentType in the conversation. */
    public static void a(TypingMessageManager manager, String targetId, String channelId, String userId,
                         Conversation.ConversationType type, String typingContentType) {
        if (manager == null) return;
        synchronized (manager.typing) {
            manager.typing.put(type + "/" + targetId + "/" + channelId + "/" + userId, typingContentType);
        }
    }
}
