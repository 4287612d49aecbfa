// Stand-in for Agora RTC's UserInfo: the uid and user account pair passed to onUserInfoUpdated.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;

    public UserInfo() {
    }

    public UserInfo(int uid, String userAccount) {
        this.uid = uid;
        this.userAccount = userAccount;
    }
}
