// Replacement for RongCloud IM kit's UiMessage: a message as shown in the conversation screen, with its sender's info.
package io.rong.imkit.model;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {
    private Message message;
    private UserInfo userInfo;
    private boolean selected;

    public UiMessage(Message message) {
        setMessage(message);
    }

    public Message getMessage() { return message; }

    public void setMessage(Message message) {
        this.message = message;
        this.userInfo = null;
    }

    public MessageContent getContent() { return message.getContent(); }
    public Conversation.ConversationType getConversationType() { return message.getConversationType(); }
    public String getTargetId() { return message.getTargetId(); }
    public int getMessageId() { return message.getMessageId(); }
    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
    public String getSenderUserId() { return message.getSenderUserId(); }
    public long getSentTime() { return message.getSentTime(); }

    /** The sender as the user-info cache knows it, else as the content carries it. */
    public UserInfo getUserInfo() {
        if (userInfo == null && message.getSenderUserId() != null) {
            userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        }
        if (userInfo == null && message.getContent() != null) userInfo = message.getContent().getUserInfo();
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
