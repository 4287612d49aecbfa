// Replacement for RongCloud IM's RongIMClient: connection, message types and the calls on the in-process store.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * A singleton whose conversation, history, unread, typing and blacklist calls each pass straight
 * to InProcessIMStore, so their results come from that store in this process rather than from the
 * SDK's native engine and server.
 */
public class RongIMClient {
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    /**
     * Far fewer codes than the SDK's enum, with small numbers of its own; valueOf turns any number
     * not listed here, such as 8, into UNKNOWN.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "ipc disconnected"),
        PARAMETER_ERROR(1, "parameter error"),
        RC_CONN_TOKEN_INCORRECT(2, "token incorrect"),
        RC_CONNECTION_EXIST(3, "connection exists"),
        RC_NET_UNAVAILABLE(4, "not connected"),
        REJECTED_BY_BLACKLIST(5, "rejected by blacklist"),
        RC_MSG_NOT_FOUND(6, "message not found"),
        RC_MESSAGE_INTERCEPTED(7, "message intercepted");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() { return code; }

        public String getMessage() { return msg; }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) if (c.code == code) return c;
            return UNKNOWN;
        }

        /**
         * Matches by number only, so a core code whose number is not listed here comes back as
         * UNKNOWN.
         */
        static ErrorCode of(IRongCoreEnum.CoreErrorCode core) {
            return valueOf(core.getValue());
        }
    }

    /**
     * Only four codes, where the SDK's enum has many more connection failures.
     */
    public enum ConnectionErrorCode {
        UNKNOWN(-1), IPC_DISCONNECT(-2), RC_CONN_TOKEN_INCORRECT(2), RC_CONNECTION_EXIST(3);

        private final int code;

        ConnectionErrorCode(int code) { this.code = code; }

        public int getValue() { return code; }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0), DATABASE_OPEN_ERROR(33002);

        private final int code;

        DatabaseOpenStatus(int code) { this.code = code; }

        public int getValue() { return code; }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            CONN_USER_BLOCKED(6, "User blocked by admin"),
            SIGN_OUT(12, "user sign out"),
            SUSPEND(13, "SUSPEND"),
            TIMEOUT(14, "TIMEOUT"),
            CONNECTION_STATUS_PROXY_UNAVAILABLE(15, "proxy unavailable"),
            USER_LOGOUT(16, "user logout");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() { return code; }

            public String getMessage() { return msg; }
        }

        void onChanged(ConnectionStatus status);
    }

    /** Receives each message delivered to this process. A true result means it was handled. */
    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    protected RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** There is no navigation server here; the address is kept for reading only. */
    public static void setServerInfo(String naviServer, String fileServer) {
        InProcessIMStore.get().setServerInfo(naviServer, fileServer);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        InProcessIMStore.get().registerMessageType(type);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) InProcessIMStore.get().registerMessageType(type);
    }

    public void getConversationList(ResultCallback<? super List<Conversation>> callback) {
        InProcessIMStore.get().getConversationList(callback, false, false);
    }

    public void getTopConversationList(ResultCallback<? super List<Conversation>> callback, Conversation.ConversationType... types) {
        InProcessIMStore.get().getConversationList(callback, true, false, types);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<? super Conversation> callback) {
        InProcessIMStore.get().getConversation(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<? super Boolean> callback) {
        InProcessIMStore.get().removeConversation(type, targetId, callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, int before, int after, ResultCallback<? super List<Message>> callback) {
        InProcessIMStore.get().getHistoryMessages(type, targetId, recordTime, before, after, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        InProcessIMStore.get().clearMessagesUnreadStatus(type, targetId, timestamp, callback);
    }

    /** Typing status is shown to nobody here; only the call is accepted. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        InProcessIMStore.get().sendTypingStatus(type, targetId, typingContentType);
    }

    /**
     * The blacklist lives in InProcessIMStore; nothing is sent to a server as the SDK does.
     */
    public void addToBlacklist(String userId, OperationCallback callback) {
        InProcessIMStore.get().setBlacklisted(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        InProcessIMStore.get().setBlacklisted(userId, false, callback);
    }

    public void getBlacklist(ResultCallback<? super String[]> callback) {
        InProcessIMStore.get().getBlacklist(callback);
    }
}
