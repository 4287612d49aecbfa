/*
 * RtmChannelMember that pairs a possibly null delegate with the user info of the member it stands
 * for. Its channel id and user id getters never return null. They return the delegate's value, or
 * an empty string when the delegate is missing or itself returns null.
 */
package com.sylabex.party.manager;

import com.sylabex.ofo.business.login.entity.UserInfo;

import io.agora.rtm.RtmChannelMember;

public final class SafeChannelMember extends RtmChannelMember {
    public final RtmChannelMember delegate;
    public final UserInfo userInfo;

    public SafeChannelMember(RtmChannelMember rtmChannelMember, UserInfo userInfo) {
        this.delegate = rtmChannelMember;
        this.userInfo = userInfo;
    }

    @Override
    public final String getChannelId() {
        String channelId;
        RtmChannelMember rtmChannelMember = this.delegate;
        if (rtmChannelMember == null) {
            channelId = null;
        } else {
            channelId = rtmChannelMember.getChannelId();
        }
        if (channelId == null) {
            return "";
        }
        return channelId;
    }

    @Override
    public final String getUserId() {
        String userId;
        RtmChannelMember rtmChannelMember = this.delegate;
        if (rtmChannelMember == null) {
            userId = null;
        } else {
            userId = rtmChannelMember.getUserId();
        }
        if (userId == null) {
            return "";
        }
        return userId;
    }
}
