// Replacement for RongCloud IM's server and local database: an in-process store and delivery of conversations and messages.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Holds one mailbox per user id: that user's conversations, their messages and the user's blacklist.
 * connect(token) makes the token's user the current one (the token is the user id). A sent message
 * is stored in the sender's mailbox, a received copy (decoded again from its JSON bytes) is stored in
 * the recipient's mailbox for private chats, or in each other member's for groups (as setGroupMembers gave them),
 * and the copy is handed to every receive listener of this process, which stand for the recipients' clients: at once
 * for groups (the sender's phone hears it too) and for the current user, else when the recipient connects (this
 * process then plays the recipient's phone). Callbacks run on the main thread.
 */
public final class InProcessIMStore {

    /** Told of every change to the current user's mailbox, so open screens can reload. */
    public interface Observer {
        default void onMessageStored(Message message) {
        }

        default void onMessagesChanged(Conversation.ConversationType type, String targetId) {
        }

        default void onConversationsChanged() {
        }
    }

    private static final class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        boolean top;
        boolean hidden;
        String draft;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final class Mailbox {
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    private static final InProcessIMStore INSTANCE = new InProcessIMStore();

    public static InProcessIMStore get() {
        return INSTANCE;
    }

    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final Map<String, Mailbox> mailboxes = new HashMap<>();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    /** Messages to users not connected here, heard by the app when their user connects. */
    private final Map<String, List<Message>> pending = new HashMap<>();
    /** Each group's members (user ids), as the server's group calls set them. */
    private final Map<String, List<String>> groups = new HashMap<>();
    private RongIMClient.ConnectionStatusListener statusListener;
    private RongIMClient.ConnectionStatusListener.ConnectionStatus status =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private Context context;
    private String appKey;
    private String naviServer;
    private String currentUserId;
    private int nextMessageId = 1;
    private long lastTime;

    private InProcessIMStore() {
    }

    // ---- setup and connection ----

    public synchronized void init(Context context, String appKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public synchronized void setServerInfo(String naviServer, String fileServer) {
        this.naviServer = naviServer;
    }

    public String getNaviServer() {
        return naviServer;
    }

    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        types.put(tag.value(), type);
    }

    public synchronized Class<? extends MessageContent> getMessageType(String objectName) {
        return types.get(objectName);
    }

    public void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public void addReceiveListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) receiveListeners.add(listener);
    }

    public boolean removeReceiveListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        return receiveListeners.remove(listener);
    }

    public void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return status;
    }

    public void connect(String token, RongIMClient.ConnectCallback callback) {
        final String userId;
        final boolean exists;
        synchronized (this) {
            if (TextUtils.isEmpty(token)) {
                userId = null;
                exists = false;
            } else {
                exists = token.equals(currentUserId);
                userId = token;
                if (!exists) {
                    currentUserId = token;
                    mailbox(token);
                }
            }
        }
        if (userId == null) {
            setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) post(() -> callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        if (exists) {
            if (callback != null) post(() -> callback.onError(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST));
            return;
        }
        setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        if (callback != null) post(() -> callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS));
        setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) post(() -> callback.onSuccess(userId));
        notifyConversationsChanged();
        List<Message> waiting;
        synchronized (this) {
            waiting = pending.remove(userId);
        }
        if (waiting != null) for (Message m : waiting) dispatchReceived(m);
    }

    /** Ends the connection; the mailboxes stay, as a local database would. */
    public void disconnect(boolean logout) {
        synchronized (this) {
            if (currentUserId == null) return;
            currentUserId = null;
        }
        setStatus(logout ? RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT
                : RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    private void setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus newStatus) {
        synchronized (this) {
            status = newStatus;
        }
        RongIMClient.ConnectionStatusListener listener = statusListener;
        if (listener != null) post(() -> listener.onChanged(newStatus));
    }

    /** The group's members from now on, as the server sets them when its members change (none once it is dismissed). */
    public synchronized void setGroupMembers(String groupId, List<String> userIds) {
        groups.put(groupId, new ArrayList<>(userIds));
    }

    // ---- messages ----

    /**
     * Stores the message as sent by the current user and delivers it. The callback hears onAttached
     * once it is stored, then onSuccess, or onError when not connected or the recipient blocked the sender.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId())) {
            if (callback != null) post(() -> callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR));
            return;
        }
        final String sender;
        final boolean blocked;
        synchronized (this) {
            sender = currentUserId;
            long now = now();
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(sender);
            message.setSentTime(now);
            message.setReceivedTime(now);
            message.setUId(UUID.randomUUID().toString());
            if (sender == null) {
                message.setSentStatus(Message.SentStatus.FAILED);
                blocked = false;
            } else {
                message.setSentStatus(Message.SentStatus.SENDING);
                blocked = message.getConversationType() == Conversation.ConversationType.PRIVATE
                        && mailbox(message.getTargetId()).blacklist.contains(sender);
            }
            if (sender != null) store(sender, message);
        }
        if (sender != null) {
            notifyStored(message);
            if (callback != null) post(() -> callback.onAttached(message));
        }
        if (sender == null || blocked) {
            message.setSentStatus(Message.SentStatus.FAILED);
            RongIMClient.ErrorCode code = sender == null ? RongIMClient.ErrorCode.RC_NET_UNAVAILABLE
                    : RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
            if (sender != null) notifyMessagesChanged(message.getConversationType(), message.getTargetId());
            if (callback != null) post(() -> callback.onError(message, code));
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        notifyMessagesChanged(message.getConversationType(), message.getTargetId());
        if (callback != null) post(() -> callback.onSuccess(message));
        deliver(message, sender);
    }

    private void deliver(Message sent, String sender) {
        Message received = sent.copy();
        received.setContent(decodeCopy(sent.getContent(), sent.getObjectName()));
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setSentStatus(Message.SentStatus.SENT);
        received.setReceivedStatus(new Message.ReceivedStatus(0));
        received.setReceivedTime(now());
        if (received.getConversationType() == Conversation.ConversationType.PRIVATE) {
            String recipient = sent.getTargetId();
            received.setTargetId(sender);
            synchronized (this) {
                store(recipient, received);
                // Another user's phone hears it when that user connects here.
                if (!recipient.equals(currentUserId)) {
                    pending.computeIfAbsent(recipient, k -> new ArrayList<>()).add(received);
                    return;
                }
            }
        } else {
            synchronized (this) {
                received.setMessageId(nextMessageId++);
                // Each other member of the group gets his own copy, heard at once when he is the current user, else when he connects.
                for (String member : groups.getOrDefault(sent.getTargetId(), Collections.emptyList())) {
                    if (member.equals(sender)) continue;
                    Message copy = received.copy();
                    copy.setContent(decodeCopy(sent.getContent(), sent.getObjectName()));
                    store(member, copy);
                    if (member.equals(currentUserId)) received = copy;
                    else pending.computeIfAbsent(member, k -> new ArrayList<>()).add(copy);
                }
            }
        }
        dispatchReceived(received);
    }

    /**
     * A message the server sends in a user's name (as the IM server's API does for the app's own messages): its
     * content is read from the JSON by the type registered for objectName, kept in the sender's mailbox and
     * delivered to the recipient like a sent one.
     */
    public void sendFromServer(String senderUserId, String targetUserId, String objectName, byte[] json) {
        sendFromServer(senderUserId, Conversation.ConversationType.PRIVATE, targetUserId, objectName, json, null);
    }

    /**
     * The same into a conversation of any type (a group's, heard at once by the receive listeners, as a sent group
     * message is), carrying the expansion the server gives it; the sender's open chat shows it when the sender is the
     * current user.
     */
    public void sendFromServer(String senderUserId, Conversation.ConversationType type, String targetId, String objectName,
                               byte[] json, Map<String, String> expansion) {
        MessageContent content;
        try {
            Constructor<? extends MessageContent> ctor = getMessageType(objectName).getDeclaredConstructor(byte[].class);
            ctor.setAccessible(true);
            content = ctor.newInstance((Object) json);
        } catch (ReflectiveOperationException | NullPointerException e) {
            throw new IllegalArgumentException("No message type " + objectName, e);
        }
        Message message = Message.obtain(targetId, type, content);
        if (expansion != null) message.setExpansion(new HashMap<>(expansion));
        boolean mine;
        synchronized (this) {
            long now = now();
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(senderUserId);
            message.setSentTime(now);
            message.setReceivedTime(now);
            message.setUId(UUID.randomUUID().toString());
            message.setSentStatus(Message.SentStatus.SENT);
            store(senderUserId, message);
            mine = senderUserId.equals(currentUserId) && isIn(senderUserId, message);
        }
        if (mine) {
            notifyStored(message);
            notifyMessagesChanged(type, targetId);
        }
        deliver(message, senderUserId);
    }

    /**
     * A message from another user reaching the current one: stored in the current user's mailbox
     * (targetId names the sender for private chats, the group for groups) and handed to the receive
     * listeners. This is how messages that nobody in this process sent come in.
     */
    public void deliverIncoming(Message message) {
        synchronized (this) {
            if (currentUserId == null) return;
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            if (message.getSentTime() == 0) message.setSentTime(now());
            message.setReceivedTime(now());
            if (message.getUId() == null) message.setUId(UUID.randomUUID().toString());
            if (message.getSentStatus() == null || message.getSentStatus() == Message.SentStatus.SENDING) {
                message.setSentStatus(Message.SentStatus.SENT);
            }
            store(currentUserId, message);
        }
        dispatchReceived(message);
    }

    /** The messages on their way to the phone of [userId], who is not connected here; oldest first. */
    public synchronized List<Message> pendingFor(String userId) {
        List<Message> waiting = pending.get(userId);
        return waiting == null ? new ArrayList<>() : new ArrayList<>(waiting);
    }

    private void dispatchReceived(Message message) {
        post(() -> {
            for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) {
                l.onReceived(message, 0, false, false);
            }
        });
        String owner = getCurrentUserId();
        if (owner != null && isInMailbox(owner, message)) {
            notifyStored(message);
            notifyMessagesChanged(message.getConversationType(), message.getTargetId());
        }
    }

    private synchronized boolean isInMailbox(String owner, Message message) {
        Conv c = mailbox(owner).convs.get(key(message.getConversationType(), message.getTargetId()));
        return c != null && c.messages.contains(message);
    }

    /** A copy of the content read back from its own JSON bytes by its registered type; the same object when that fails. */
    private MessageContent decodeCopy(MessageContent content, String objectName) {
        Class<? extends MessageContent> type = objectName == null ? null : getMessageType(objectName);
        if (type == null) return content;
        try {
            byte[] data = content.encode();
            Constructor<? extends MessageContent> ctor = type.getDeclaredConstructor(byte[].class);
            ctor.setAccessible(true);
            MessageContent copy = ctor.newInstance((Object) data);
            if (copy.getUserInfo() == null) copy.setUserInfo(content.getUserInfo());
            return copy;
        } catch (Exception e) {
            return content;
        }
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, Object callback) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(currentUserId);
            message.setSentStatus(sentStatus == null ? Message.SentStatus.SENT : sentStatus);
            message.setSentTime(sentTime > 0 ? sentTime : now());
            message.setReceivedTime(now());
        }
        insert(message, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      Object callback) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSenderUserId(senderUserId);
            message.setSentStatus(Message.SentStatus.SENT);
            message.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
            message.setSentTime(sentTime > 0 ? sentTime : now());
            message.setReceivedTime(now());
        }
        insert(message, callback);
    }

    private void insert(Message message, Object callback) {
        boolean stored;
        synchronized (this) {
            stored = currentUserId != null && !TextUtils.isEmpty(message.getTargetId())
                    && message.getConversationType() != null && message.getContent() != null;
            if (stored) store(currentUserId, message);
        }
        if (!stored) {
            fail(callback, IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            return;
        }
        notifyStored(message);
        notifyMessagesChanged(message.getConversationType(), message.getTargetId());
        succeed(callback, message);
    }

    /** Only persisted types are kept; the conversation shows again when it was removed. */
    private void store(String owner, Message message) {
        if (message.getMessageId() == 0 || !isIn(owner, message)) message.setMessageId(nextMessageId++);
        if ((flagOf(message.getContent()) & MessageTag.ISPERSISTED) == 0) return;
        Conv c = conv(owner, message.getConversationType(), message.getTargetId(), true);
        c.hidden = false;
        c.messages.add(message);
    }

    private boolean isIn(String owner, Message message) {
        Conv c = conv(owner, message.getConversationType(), message.getTargetId(), false);
        return c != null && c.messages.contains(message);
    }

    private static int flagOf(MessageContent content) {
        if (content == null) return MessageTag.NONE;
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    private static boolean isCountedUnread(Message m) {
        return m.getMessageDirection() == Message.MessageDirection.RECEIVE
                && (flagOf(m.getContent()) & 2) != 0
                && (m.getReceivedStatus() == null || !m.getReceivedStatus().isRead());
    }

    /**
     * Messages of one conversation around recordTime: up to `before` older ones, newest first, then up
     * to `after` newer ones, oldest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, int before, int after,
                                   Object callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            List<Message> all = sorted(type, targetId);
            List<Message> older = new ArrayList<>();
            List<Message> newer = new ArrayList<>();
            for (Message m : all) {
                if (m.getSentTime() < recordTime) older.add(m);
                else if (m.getSentTime() > recordTime) newer.add(m);
            }
            Collections.reverse(older);
            result.addAll(older.subList(0, Math.min(Math.max(before, 0), older.size())));
            result.addAll(newer.subList(0, Math.min(Math.max(after, 0), newer.size())));
        }
        succeed(callback, result);
    }

    /** Up to option.count messages older (DESCEND, newest first) or newer (ASCEND) than option.dataTime; 0 means from the newest. */
    public void getMessages(Conversation.ConversationType type, String targetId, io.rong.imlib.model.HistoryMessageOption option,
                            IRongCoreCallback.IGetMessageCallback callback) {
        List<Message> result = new ArrayList<>();
        IRongCoreEnum.CoreErrorCode code;
        synchronized (this) {
            if (currentUserId == null) {
                code = IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE;
            } else {
                code = IRongCoreEnum.CoreErrorCode.SUCCESS;
                List<Message> all = sorted(type, targetId);
                long time = option == null ? 0 : option.getDataTime();
                int count = option == null ? 20 : option.getCount();
                boolean ascend = option != null && option.getOrder() == io.rong.imlib.model.HistoryMessageOption.PullOrder.ASCEND;
                if (ascend) {
                    for (Message m : all) if (m.getSentTime() > time && result.size() < count) result.add(m);
                } else {
                    for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                        Message m = all.get(i);
                        if (time <= 0 || m.getSentTime() < time) result.add(m);
                    }
                }
            }
        }
        if (callback != null) post(() -> callback.onComplete(code == IRongCoreEnum.CoreErrorCode.SUCCESS ? result : null, code));
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds, Object callback) {
        boolean removed = false;
        List<Conv> touched = new ArrayList<>();
        synchronized (this) {
            if (currentUserId != null && messageIds != null) {
                Set<Integer> ids = new java.util.HashSet<>();
                for (int id : messageIds) ids.add(id);
                for (Conv c : mailbox(currentUserId).convs.values()) {
                    if (type != null && (c.type != type || !c.targetId.equals(targetId))) continue;
                    for (int i = c.messages.size() - 1; i >= 0; i--) {
                        if (ids.contains(c.messages.get(i).getMessageId())) {
                            c.messages.remove(i);
                            removed = true;
                            if (!touched.contains(c)) touched.add(c);
                        }
                    }
                }
            }
        }
        for (Conv c : touched) notifyMessagesChanged(c.type, c.targetId);
        if (removed) notifyConversationsChanged();
        if (removed) succeed(callback, Boolean.TRUE);
        else fail(callback, IRongCoreEnum.CoreErrorCode.RC_MSG_NOT_FOUND);
    }

    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        // Nobody watches typing here.
    }

    // ---- conversations ----

    public void getConversationList(Object callback, boolean topOnly, boolean unreadOnly, Conversation.ConversationType... typesWanted) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            List<Conversation.ConversationType> wanted = typesWanted == null || typesWanted.length == 0
                    ? null : Arrays.asList(typesWanted);
            for (Conv c : mailbox(currentUserId).convs.values()) {
                if (c.hidden || (wanted != null && !wanted.contains(c.type))) continue;
                if (topOnly && !c.top) continue;
                Conversation conversation = toConversation(c);
                if (unreadOnly && conversation.getUnreadMessageCount() == 0) continue;
                result.add(conversation);
            }
        }
        Collections.sort(result, CONVERSATION_ORDER);
        succeed(callback, result);
    }

    public List<Conversation> snapshotConversations() {
        synchronized (this) {
            List<Conversation> result = new ArrayList<>();
            if (currentUserId == null) return result;
            for (Conv c : mailbox(currentUserId).convs.values()) if (!c.hidden) result.add(toConversation(c));
            Collections.sort(result, CONVERSATION_ORDER);
            return result;
        }
    }

    private static final Comparator<Conversation> CONVERSATION_ORDER = (a, b) -> {
        if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
        return Long.compare(b.getSentTime(), a.getSentTime());
    };

    public void getConversation(Conversation.ConversationType type, String targetId, Object callback) {
        Conversation result;
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            Conv c = conv(currentUserId, type, targetId, false);
            result = c == null ? null : toConversation(c);
        }
        succeed(callback, result);
    }

    public synchronized Conversation peekConversation(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null) return null;
        Conv c = conv(currentUserId, type, targetId, false);
        return c == null ? null : toConversation(c);
    }

    /** Takes the conversation off the list; its messages stay and it shows again with the next one. */
    public void removeConversation(Conversation.ConversationType type, String targetId, Object callback) {
        boolean removed;
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            Conv c = conv(currentUserId, type, targetId, false);
            removed = c != null && !c.hidden;
            if (c != null) {
                c.hidden = true;
                c.top = false;
            }
        }
        if (removed) notifyConversationsChanged();
        succeed(callback, removed);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     Object callback) {
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            Conv c = conv(currentUserId, type, targetId, needCreate);
            if (c == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
                return;
            }
            c.top = isTop;
            if (needCreate) c.hidden = false;
        }
        notifyConversationsChanged();
        succeed(callback, Boolean.TRUE);
    }

    /** Unread received messages of one conversation, or of all when type is null. */
    public void getUnreadCount(Conversation.ConversationType type, String targetId, Object callback) {
        int count = 0;
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            for (Conv c : mailbox(currentUserId).convs.values()) {
                if (type != null && (c.type != type || !c.targetId.equals(targetId))) continue;
                for (Message m : c.messages) if (isCountedUnread(m)) count++;
            }
        }
        succeed(callback, count);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp, Object callback) {
        clearUnread(type, targetId, timestamp, callback, false);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, Object callback) {
        clearUnread(type, targetId, Long.MAX_VALUE, callback, true);
    }

    private void clearUnread(Conversation.ConversationType type, String targetId, long timestamp, Object callback, boolean boolResult) {
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            Conv c = conv(currentUserId, type, targetId, false);
            if (c != null) {
                for (Message m : c.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getSentTime() <= timestamp) {
                        if (m.getReceivedStatus() == null) m.setReceivedStatus(new Message.ReceivedStatus(1));
                        else m.getReceivedStatus().setRead();
                    }
                }
            }
        }
        notifyConversationsChanged();
        if (boolResult) succeed(callback, Boolean.TRUE);
        else succeed(callback, null);
    }

    public synchronized void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String draft) {
        if (currentUserId == null) return;
        Conv c = conv(currentUserId, type, targetId, true);
        c.draft = draft;
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, Object callback) {
        String draft;
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            Conv c = conv(currentUserId, type, targetId, false);
            draft = c == null ? null : c.draft;
        }
        succeed(callback, draft);
    }

    // ---- blacklist ----

    public void setBlacklisted(String userId, boolean blocked, Object callback) {
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            if (TextUtils.isEmpty(userId)) {
                fail(callback, IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
                return;
            }
            if (blocked) mailbox(currentUserId).blacklist.add(userId);
            else mailbox(currentUserId).blacklist.remove(userId);
        }
        succeed(callback, null);
    }

    public void getBlacklist(Object callback) {
        String[] list;
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            list = mailbox(currentUserId).blacklist.toArray(new String[0]);
        }
        succeed(callback, list);
    }

    // ---- helpers ----

    private Mailbox mailbox(String owner) {
        Mailbox box = mailboxes.get(owner);
        if (box == null) {
            box = new Mailbox();
            mailboxes.put(owner, box);
        }
        return box;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "null" : type.name()) + "/" + targetId;
    }

    private Conv conv(String owner, Conversation.ConversationType type, String targetId, boolean create) {
        Mailbox box = mailbox(owner);
        String k = key(type, targetId);
        Conv c = box.convs.get(k);
        if (c == null && create && type != null && targetId != null) {
            c = new Conv(type, targetId);
            box.convs.put(k, c);
        }
        return c;
    }

    private List<Message> sorted(Conversation.ConversationType type, String targetId) {
        Conv c = conv(currentUserId, type, targetId, false);
        List<Message> all = c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
        Collections.sort(all, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        return all;
    }

    private Conversation toConversation(Conv c) {
        Conversation conversation = Conversation.obtain(c.type, c.targetId, null);
        conversation.setTop(c.top);
        conversation.setDraft(c.draft);
        int unread = 0;
        Message latest = null;
        for (Message m : c.messages) {
            if (isCountedUnread(m)) unread++;
            if (latest == null || m.getSentTime() >= latest.getSentTime()) latest = m;
        }
        conversation.setUnreadMessageCount(unread);
        if (latest != null) {
            conversation.setLatestMessage(latest.getContent());
            conversation.setLatestMessageId(latest.getMessageId());
            conversation.setObjectName(latest.getObjectName());
            conversation.setSenderUserId(latest.getSenderUserId());
            conversation.setSentTime(latest.getSentTime());
            conversation.setReceivedTime(latest.getReceivedTime());
            conversation.setSentStatus(latest.getSentStatus());
            conversation.setReceivedStatus(latest.getReceivedStatus());
        }
        return conversation;
    }

    /** Strictly increasing wall-clock times, so messages keep their order. */
    private long now() {
        long t = System.currentTimeMillis();
        if (t <= lastTime) t = lastTime + 1;
        lastTime = t;
        return t;
    }

    private void notifyStored(Message message) {
        post(() -> {
            for (Observer o : observers) o.onMessageStored(message);
        });
    }

    private void notifyMessagesChanged(Conversation.ConversationType type, String targetId) {
        post(() -> {
            for (Observer o : observers) o.onMessagesChanged(type, targetId);
        });
        notifyConversationsChanged();
    }

    private void notifyConversationsChanged() {
        post(() -> {
            for (Observer o : observers) o.onConversationsChanged();
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void succeed(Object callback, Object value) {
        if (callback == null) return;
        post(() -> {
            if (callback instanceof RongIMClient.ResultCallback) ((RongIMClient.ResultCallback) callback).onSuccess(value);
            else if (callback instanceof IRongCoreCallback.ResultCallback) ((IRongCoreCallback.ResultCallback) callback).onSuccess(value);
            else if (callback instanceof RongIMClient.OperationCallback) ((RongIMClient.OperationCallback) callback).onSuccess();
            else if (callback instanceof IRongCoreCallback.OperationCallback) ((IRongCoreCallback.OperationCallback) callback).onSuccess();
        });
    }

    private void fail(Object callback, IRongCoreEnum.CoreErrorCode code) {
        if (callback == null) return;
        post(() -> {
            if (callback instanceof RongIMClient.ResultCallback) ((RongIMClient.ResultCallback<?>) callback).onError(RongIMClient.ErrorCode.of(code));
            else if (callback instanceof IRongCoreCallback.ResultCallback) ((IRongCoreCallback.ResultCallback<?>) callback).onError(code);
            else if (callback instanceof RongIMClient.OperationCallback) ((RongIMClient.OperationCallback) callback).onError(RongIMClient.ErrorCode.of(code));
            else if (callback instanceof IRongCoreCallback.OperationCallback) ((IRongCoreCallback.OperationCallback) callback).onError(code);
        });
    }

    /** Runs on the main thread, posted to it (as the SDK answers: never inside the call that asked). */
    public static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            // With no main looper, the runnable runs at once inside the call that asked, unlike
            // the SDK, whose answers are posted.
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
