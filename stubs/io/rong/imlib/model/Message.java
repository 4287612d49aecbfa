// Replacement for RongCloud IM's Message: one stored or delivered message with its content and states.
package io.rong.imlib.model;

import java.util.HashMap;

/**
 * Unlike the SDK's Message, this stub is not Parcelable.
 */
public class Message {
    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) { this.value = value; }

        public int getValue() { return value; }

        public static MessageDirection setValue(int code) {
            for (MessageDirection d : values()) if (d.value == code) return d;
            return SEND;
        }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int value) { this.value = value; }

        public int getValue() { return value; }

        public static SentStatus setValue(int code) {
            for (SentStatus s : values()) if (s.value == code) return s;
            return SENDING;
        }
    }

    /** Bit flags of a received message: 1 read, 2 listened, 4 downloaded, 8 retrieved. */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) { this.flag = flag; }

        public int getFlag() { return flag; }
        /**
         * Only the read and listened bits have accessors here, while the SDK class also exposes
         * the downloaded and retrieved bits.
         */
        public boolean isRead() { return (flag & 1) == 1; }
        public void setRead() { flag |= 1; }
        public boolean isListened() { return (flag & 2) == 2; }
        public void setListened() { flag |= 2; }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String channelId = "";
    private int messageId;
    private String uId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus = SentStatus.SENDING;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private HashMap<String, String> expansion;
    private MessagePushConfig messagePushConfig;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.setContent(content);
        return message;
    }

    /** A field-by-field copy; content and expansion are shared. */
    public Message copy() {
        Message m = new Message();
        m.conversationType = conversationType;
        m.targetId = targetId;
        m.channelId = channelId;
        m.messageId = messageId;
        m.uId = uId;
        m.messageDirection = messageDirection;
        m.senderUserId = senderUserId;
        m.receivedStatus = new ReceivedStatus(receivedStatus == null ? 0 : receivedStatus.getFlag());
        m.sentStatus = sentStatus;
        m.receivedTime = receivedTime;
        m.sentTime = sentTime;
        m.objectName = objectName;
        m.content = content;
        m.extra = extra;
        m.expansion = expansion == null ? null : new HashMap<>(expansion);
        m.messagePushConfig = messagePushConfig;
        return m;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public int getMessageId() { return messageId; }
    public void setMessageId(int messageId) { this.messageId = messageId; }
    public String getUId() { return uId; }
    public void setUId(String uId) { this.uId = uId; }
    public MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(MessageDirection messageDirection) { this.messageDirection = messageDirection; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    public ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(ReceivedStatus receivedStatus) { this.receivedStatus = receivedStatus; }
    public SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public MessageContent getContent() { return content; }

    public void setContent(MessageContent content) {
        this.content = content;
        if (content != null) {
            io.rong.imlib.MessageTag tag = content.getClass().getAnnotation(io.rong.imlib.MessageTag.class);
            if (tag != null) objectName = tag.value();
        }
    }

    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public HashMap<String, String> getExpansion() { return expansion; }
    public void setExpansion(HashMap<String, String> expansion) { this.expansion = expansion; }
    public MessagePushConfig getMessagePushConfig() { return messagePushConfig; }
    public void setMessagePushConfig(MessagePushConfig messagePushConfig) { this.messagePushConfig = messagePushConfig; }
}
