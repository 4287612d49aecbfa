// Stand-in for Agora RTM's RtmClient: login and peer messages against an in-process hub, no server.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RtmClient {
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 5;

    private final RtmClientListener listener;
    final List<RtmChannel> channels = new ArrayList<>();
    volatile String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtmClient(listener);
    }

    /**
     * The path is ignored and 0 is returned, where the SDK writes its log to that file.
     */
    public int setLogFile(String path) {
        return 0;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.trim().isEmpty()) {
            Hub.fail(callback, 3, "invalid user id");
            return;
        }
        synchronized (Hub.class) {
            if (this.userId != null) {
                Hub.fail(callback, 8, "already logged in");
                return;
            }
            this.userId = userId;
            // Another client already online under this user id is replaced here without any event,
            // while the SDK aborts the older login.
            Hub.online.put(userId, this);
        }
        Hub.succeed(callback, null);
        stateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (Hub.class) {
            if (userId == null) {
                Hub.fail(callback, 101, "not logged in");
                return;
            }
            for (RtmChannel c : new ArrayList<>(channels)) {
                c.leaveQuietly();
            }
            Hub.online.remove(userId);
            userId = null;
        }
        Hub.succeed(callback, null);
        stateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
    }

    private void stateChanged(final int state, final int reason) {
        if (listener != null) {
            Hub.post(() -> listener.onConnectionStateChanged(state, reason));
        }
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        if (userId == null) {
            Hub.fail(callback, 102, "not logged in");
        } else {
            Hub.succeed(callback, null);
        }
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        // Only a null or empty id gives null here; the SDK also gives null for an id already
        // created on this client.
        if (channelId == null || channelId.isEmpty()) {
            return null;
        }
        RtmChannel channel = new RtmChannel(this, channelId, listener);
        channels.add(channel);
        return channel;
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text, null, 0L);
    }

    /** A message the server sends to one user (the RTM server API), from the user id given; nobody gets it when offline. */
    public static void serverSendToPeer(String peerId, String fromUserId, String text) {
        final RtmClient peer;
        synchronized (Hub.class) {
            peer = Hub.online.get(peerId);
        }
        if (peer != null && peer.listener != null) {
            final RtmMessage copy = new RtmMessage(text, null, 0L).received();
            Hub.post(() -> peer.listener.onMessageReceived(copy, fromUserId));
        }
    }

    /** Delivered in process to the client logged in as peerId; an absent peer fails as unreachable (3). */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        final String from = userId;
        if (from == null) {
            Hub.fail(callback, 102, "not logged in");
            return;
        }
        final RtmClient peer;
        synchronized (Hub.class) {
            peer = Hub.online.get(peerId);
        }
        if (peer == null) {
            Hub.fail(callback, 3, "peer unreachable");
            return;
        }
        final RtmMessage copy = message.received();
        if (peer.listener != null) {
            Hub.post(() -> peer.listener.onMessageReceived(copy, from));
        }
        Hub.succeed(callback, null);
    }
}
