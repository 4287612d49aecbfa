// Replacement for RongCloud IM's GroupMemberInfo: one member of a managed group and its role.
package io.rong.imlib.model;

public class GroupMemberInfo {
    private String userId;
    private String nickname;
    private GroupMemberRole role = GroupMemberRole.Normal;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public GroupMemberRole getRole() { return role; }
    public void setRole(GroupMemberRole role) { this.role = role; }
}
