// Replacement for RongCloud IM's ConversationIdentifier: type, target and channel naming one conversation.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConversationIdentifier implements Parcelable {
    private Conversation.ConversationType type;
    private String targetId;
    private String channelId = "";

    public ConversationIdentifier() {
    }

    public ConversationIdentifier(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public ConversationIdentifier(Conversation.ConversationType type, String targetId, String channelId) {
        this(type, targetId);
        this.channelId = channelId == null ? "" : channelId;
    }

    public static ConversationIdentifier obtain(Conversation.ConversationType type, String targetId, String channelId) {
        return new ConversationIdentifier(type, targetId, channelId);
    }

    public Conversation.ConversationType getType() { return type; }
    public void setType(Conversation.ConversationType type) { this.type = type; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.getValue());
        dest.writeString(targetId);
        dest.writeString(channelId);
    }

    public static final Creator<ConversationIdentifier> CREATOR = new Creator<ConversationIdentifier>() {
        @Override
        public ConversationIdentifier createFromParcel(Parcel in) {
            int t = in.readInt();
            return new ConversationIdentifier(t < 0 ? null : Conversation.ConversationType.setValue(t), in.readString(), in.readString());
        }

        @Override
        public ConversationIdentifier[] newArray(int size) { return new ConversationIdentifier[size]; }
    };
}
