// Replacement for RongCloud IM kit's IMCenter: the kit's entry to the in-process store, applying the app's interceptor and receive listeners.
package io.rong.imkit;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.InProcessIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class IMCenter {
    /** Makes the fragments of the kit's group screens. */
    public static class KitFragmentFactory {
        public Fragment newGroupManagerListFragment(Bundle args) {
            Fragment fragment = new GroupManagerListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private static final IMCenter INSTANCE = new IMCenter();
    private static final KitFragmentFactory FRAGMENT_FACTORY = new KitFragmentFactory();

    private final List<RongIMClient.OnReceiveMessageWrapperListener> listeners = new CopyOnWriteArrayList<>();
    private volatile MessageInterceptor interceptor;

    private final RongIMClient.OnReceiveMessageWrapperListener bridge = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            b(IMCenter.this, message, new ReceivedProfile(left, offline, hasPackage));
            return true;
        }
    };

    private IMCenter() {
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static KitFragmentFactory getKitFragmentFactory() {
        return FRAGMENT_FACTORY;
    }

    /** Sets up the store with the kit's own message types and starts hearing received messages. */
    public static void init(Context context, String appKey) {
        InProcessIMStore store = InProcessIMStore.get();
        // Another Application than the one set up before is a new app process: the old one's listeners and interceptor go with it.
        if (store.getContext() != null && context != null && store.getContext() != context.getApplicationContext()) {
            INSTANCE.listeners.clear();
            INSTANCE.interceptor = null;
        }
        store.init(context, appKey);
        store.registerMessageType(TextMessage.class);
        store.registerMessageType(ImageMessage.class);
        store.registerMessageType(VoiceMessage.class);
        store.registerMessageType(HQVoiceMessage.class);
        store.registerMessageType(SightMessage.class);
        store.addReceiveListener(INSTANCE.bridge);
    }

    /** Hands a received message to the interceptor, then to every receive listener (each is told, whatever the others answer), then to notifications. */
    public static void b(IMCenter center, Message message, ReceivedProfile profile) {
        MessageInterceptor interceptor = center.interceptor;
        if (interceptor != null && interceptor.interceptReceivedMessage(message, profile.getLeft(), profile.hasPackage(), profile.isOffline())) {
            return;
        }
        for (RongIMClient.OnReceiveMessageWrapperListener l : center.listeners) {
            l.onReceived(message, profile.getLeft(), profile.hasPackage(), profile.isOffline());
        }
        RongNotificationManager.getInstance().onReceiveMessage(message);
    }

    public Context getContext() {
        return InProcessIMStore.get().getContext();
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor interceptor = this.interceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            if (callback != null) InProcessIMStore.post(() -> callback.onError(message, RongIMClient.ErrorCode.RC_MESSAGE_INTERCEPTED));
            return;
        }
        InProcessIMStore.get().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                MessageInterceptor i = IMCenter.this.interceptor;
                if (i != null) i.interceptOnSentMessage(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                MessageInterceptor i = IMCenter.this.interceptor;
                if (i != null) i.interceptOnSentMessage(m);
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<? super Message> callback) {
        MessageInterceptor interceptor = this.interceptor;
        if (interceptor != null && interceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, sentTime)) {
            intercepted(callback);
            return;
        }
        InProcessIMStore.get().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<? super Message> callback) {
        MessageInterceptor interceptor = this.interceptor;
        if (interceptor != null && interceptor.interceptOnInsertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime)) {
            intercepted(callback);
            return;
        }
        InProcessIMStore.get().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime, callback);
    }

    private static void intercepted(RongIMClient.ResultCallback<?> callback) {
        if (callback != null) InProcessIMStore.post(() -> callback.onError(RongIMClient.ErrorCode.RC_MESSAGE_INTERCEPTED));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<? super Boolean> callback) {
        InProcessIMStore.get().removeConversation(type, targetId, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<? super Boolean> callback) {
        InProcessIMStore.get().deleteMessages(type, targetId, messageIds, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     RongIMClient.ResultCallback<? super Boolean> callback) {
        InProcessIMStore.get().setConversationToTop(type, targetId, isTop, needCreate, callback);
    }
}
