package com.sylabex.party;

import com.sylabex.ofo.business.login.entity.UserInfo;

/**
 * Posted when a user's real profile changed; messages from that user are redrawn.
 */
public final class RealUserInfoUpdateEvent {
    public final UserInfo userInfo;

    public RealUserInfoUpdateEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
