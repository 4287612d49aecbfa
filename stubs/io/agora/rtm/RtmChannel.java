// Stand-in for Agora RTM's RtmChannel: join, leave, members and messages, delivered in process to the other clients joined to the same channel id.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    private final RtmClient client;
    private final String id;
    final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    private RtmChannelMember self() {
        return new Hub.Member(client.userId, id);
    }

    public void join(JoinChannelOptions options, ResultCallback<Void> callback) {
        if (client.userId == null) {
            Hub.fail(callback, 102, "not logged in");
            return;
        }
        List<RtmChannel> others;
        synchronized (Hub.class) {
            if (joined) {
                Hub.fail(callback, 6, "already joined");
                return;
            }
            others = Hub.joined(id);
            Hub.channels.computeIfAbsent(id, k -> new ArrayList<>()).add(this);
            joined = true;
        }
        Hub.succeed(callback, null);
        final RtmChannelMember me = self();
        final int count = others.size() + 1;
        Hub.post(() -> {
            for (RtmChannel other : others) {
                other.notify(l -> l.onMemberJoined(me));
            }
            for (RtmChannel c : Hub.joined(id)) {
                c.notify(l -> l.onMemberCountUpdated(count));
            }
        });
    }

    public void leave(ResultCallback<Void> callback) {
        if (!leaveQuietly()) {
            Hub.fail(callback, 5, "not in channel");
            return;
        }
        Hub.succeed(callback, null);
    }

    boolean leaveQuietly() {
        List<RtmChannel> others;
        synchronized (Hub.class) {
            if (!joined) {
                return false;
            }
            joined = false;
            List<RtmChannel> list = Hub.channels.get(id);
            if (list != null) {
                list.remove(this);
                if (list.isEmpty()) {
                    Hub.channels.remove(id);
                }
            }
            others = Hub.joined(id);
        }
        final RtmChannelMember me = self();
        final int count = others.size();
        Hub.post(() -> {
            for (RtmChannel other : others) {
                other.notify(l -> l.onMemberLeft(me));
                other.notify(l -> l.onMemberCountUpdated(count));
            }
        });
        return true;
    }

    public void release() {
        leaveQuietly();
        client.channels.remove(this);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        if (!joined) {
            Hub.fail(callback, 5, "not in channel");
            return;
        }
        List<RtmChannelMember> members = new ArrayList<>();
        for (RtmChannel c : Hub.joined(id)) {
            members.add(c.self());
        }
        Hub.succeed(callback, members);
    }

    /** Delivered to every other client joined to this channel id; the sender gets no copy, as with the SDK. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (!joined) {
            Hub.fail(callback, 5, "not in channel");
            return;
        }
        // No message size or send rate is checked here, unlike the SDK, which fails channel
        // messages that are too large or sent too often.
        final RtmChannelMember me = self();
        for (RtmChannel other : Hub.joined(id)) {
            if (other != this) {
                final RtmMessage copy = message.received();
                Hub.post(() -> other.notify(l -> l.onMessageReceived(copy, me)));
            }
        }
        Hub.succeed(callback, null);
    }

    /** A message the server sends to everyone in the channel (the RTM server API), from the user id given. */
    public static void serverSend(String channelId, String fromUserId, String text) {
        final RtmChannelMember from = new Hub.Member(fromUserId, channelId);
        for (RtmChannel other : Hub.joined(channelId)) {
            final RtmMessage copy = new RtmMessage(text, null, 0L).received();
            Hub.post(() -> other.notify(l -> l.onMessageReceived(copy, from)));
        }
    }

    private interface Event {
        void on(RtmChannelListener listener);
    }

    private void notify(Event event) {
        if (joined && listener != null) {
            event.on(listener);
        }
    }
}
