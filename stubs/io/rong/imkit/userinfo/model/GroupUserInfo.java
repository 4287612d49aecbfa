// Replacement for RongCloud IM kit's GroupUserInfo: a user's nickname and extra data within one group.
package io.rong.imkit.userinfo.model;

public class GroupUserInfo {
    private String groupId;
    private String userId;
    private String nickname;
    private String extra;

    public GroupUserInfo(String groupId, String userId, String nickname) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
    }

    public GroupUserInfo(String groupId, String userId, String nickname, String extra) {
        this(groupId, userId, nickname);
        this.extra = extra;
    }

    public String getGroupId() { return groupId; }
    public String getUserId() { return userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
