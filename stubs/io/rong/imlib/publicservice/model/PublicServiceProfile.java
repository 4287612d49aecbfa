// Replacement for RongCloud IM's PublicServiceProfile: an official account the user may follow.
package io.rong.imlib.publicservice.model;

import io.rong.imlib.model.Conversation;

public class PublicServiceProfile {
    private String targetId;
    private String name;
    /**
     * This stub fixes the type to PUBLIC_SERVICE and gives it no setter, whereas a real profile
     * can also be an APP_PUBLIC_SERVICE account.
     */
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PUBLIC_SERVICE;
    private boolean followed;

    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public boolean isFollow() { return followed; }
    public void setIsFollow(boolean followed) { this.followed = followed; }
}
