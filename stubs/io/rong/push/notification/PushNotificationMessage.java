// Replacement for RongCloud IM's PushNotificationMessage: the fields of one push notification.
package io.rong.push.notification;

import org.json.JSONObject;

import io.rong.imlib.model.Conversation;

/**
 * This class is not Parcelable in this stub, unlike RongCloud's.
 */
public class PushNotificationMessage {
    private String pushId;
    private String notificationId;
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String targetId;
    private String senderId;
    private String channelId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

    public static PushNotificationMessage fromJson(JSONObject json) {
        PushNotificationMessage m = new PushNotificationMessage();
        m.pushTitle = json.optString("title", null);
        m.pushContent = json.optString("content", null);
        m.pushData = json.optString("pushData", null);
        m.pushId = json.optString("pushId", null);
        m.targetId = json.optString("targetId", null);
        m.senderId = json.optString("fromUserId", null);
        m.channelId = json.optString("channelId", null);
        String type = json.optString("conversationType", null);
        if (type != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.name().equalsIgnoreCase(type) || String.valueOf(t.getValue()).equals(type)) m.conversationType = t;
            }
        }
        return m;
    }

    public String getPushId() { return pushId; }
    public String getNotificationId() { return notificationId; }
    public void setNotificationId(String notificationId) { this.notificationId = notificationId; }
    public String getPushTitle() { return pushTitle; }
    public String getPushContent() { return pushContent; }
    public String getPushData() { return pushData; }
    public String getTargetId() { return targetId; }
    public String getSenderId() { return senderId; }
    public String getChannelId() { return channelId; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
}
