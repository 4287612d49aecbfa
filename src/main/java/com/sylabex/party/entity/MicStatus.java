/*
 * Holds the state of one mic seat. A null userInfo means the seat is empty, and getUserId, empty
 * and notEmpty all use that test. Mute, speaking, music and join flags record the seat's current
 * status, and isEmptyEquals compares two empty seats.
 */
package com.sylabex.party.entity;

import androidx.annotation.NonNull;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class MicStatus implements BaseBean {
    public PartyMicInfo.TimeInfo time_info;
    public UserInfo userInfo;
    public boolean isEnable = true;
    public boolean isMute = false;
    public boolean isRemoteMute = false;
    public boolean isSpeaking;
    public long joinTime;
    public int uid;

    public boolean withMusic = false;

    public long calculator_score;
    public boolean show_score;

    /**
     * Only the value 1 counts as an admin mute in isAdminMute; any other value means not muted.
     */
    public int admin_mute;

    public boolean isAdminMute() {
        return admin_mute == 1;
    }

    /**
     * Returns "" for an empty seat, so callers get no null here.
     */
    public String getUserId() {
        if (userInfo == null) {
            return "";
        }
        return userInfo.getVirtual_uid();
    }

    public boolean empty() {
        return userInfo == null;
    }
    public boolean notEmpty() {
        return !empty();
    }

    /**
     * True only when both seats have no user and their enable, join time, mute, remote mute,
     * speaking, uid and music values all match. time_info, the score fields and admin_mute are not
     * compared.
     */
    public boolean isEmptyEquals(@NonNull MicStatus micStatus) {
        return micStatus.userInfo == null && this.userInfo == null
                && this.isEnable == micStatus.isEnable
                && this.joinTime == micStatus.joinTime && this.isMute == micStatus.isMute
                && this.isRemoteMute == micStatus.isRemoteMute && this.isSpeaking == micStatus.isSpeaking
                && this.uid == micStatus.uid
                && this.withMusic == micStatus.withMusic;
    }

    @Override
    public String toString() {
        return "MicStatus{" +
                "userInfo=" + (userInfo != null ? userInfo.getNickname() + "[" + userInfo.getVirtual_uid() + "]" : "null") +
                ", isEnable=" + isEnable +
                ", joinTime=" + joinTime +
                ", isMute=" + isMute +
                ", isRemoteMute=" + isRemoteMute +
                ", isSpeaking=" + isSpeaking +
                ", uid=" + uid +
                ", withMusic=" + withMusic +
                '}';
    }
}
