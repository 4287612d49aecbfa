// Replacement for RongCloud IM kit's RongIM: start-up, connection and the message calls of the kit.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.InProcessIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        IMCenter.init(context, appKey);
    }

    /** Connects as the token's user (the token is the user id here). */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // RongCloud's own kit takes a token that the app's server obtains from RongCloud's server
        // API, and checks it when connecting.
        InProcessIMStore.get().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        InProcessIMStore.get().setConnectionStatusListener(listener);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        IMCenter.getInstance().addOnReceiveMessageListener(listener);
    }

    public void disconnect() {
        InProcessIMStore.get().disconnect(false);
    }

    public void logout() {
        InProcessIMStore.get().disconnect(true);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<? super Message> callback) {
        IMCenter.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<? super Message> callback) {
        IMCenter.getInstance().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime, callback);
    }
}
