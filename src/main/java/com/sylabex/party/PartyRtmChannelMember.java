/*
 * RTM channel member that carries only a user id. getChannelId always returns null, and getUserId
 * returns the id passed to the constructor.
 */
package com.sylabex.party;

import io.agora.rtm.RtmChannelMember;

public final class PartyRtmChannelMember extends RtmChannelMember {
    public final String userId;

    public PartyRtmChannelMember(String str) {
        this.userId = str;
    }

    @Override
    public final String getChannelId() {
        return null;
    }

    @Override
    public final String getUserId() {
        return this.userId;
    }
}
