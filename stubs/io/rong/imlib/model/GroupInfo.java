// Replacement for RongCloud IM's GroupInfo: profile of a managed group (id, name, portrait, notice).
package io.rong.imlib.model;

/**
 * Only four profile fields are kept, while the SDK's GroupInfo also carries permissions and other
 * settings.
 */
public class GroupInfo {
    private String groupId;
    private String groupName;
    private String portraitUri;
    private String notice;

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getPortraitUri() { return portraitUri; }
    public void setPortraitUri(String portraitUri) { this.portraitUri = portraitUri; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
}
