/*
 * Partial RtmChannelListener whose attribute, ban, member count and message callbacks are final
 * no-ops, so subclasses handle only the remaining callbacks and cannot override these four.
 */
package com.sylabex.party;

import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;

public abstract class RtmChannelListenerAdapter implements RtmChannelListener {
    @Override
    public final void onAttributesUpdated(final List list) {
    }

    @Override
    public final void onBannedByServer() {
    }

    @Override
    public final void onMemberCountUpdated(final int n) {
    }

    @Override
    public final void onMessageReceived(final RtmMessage rtmMessage, final RtmChannelMember rtmChannelMember) {
    }
}
