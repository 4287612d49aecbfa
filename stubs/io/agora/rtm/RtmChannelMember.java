// Stand-in for Agora RTM's RtmChannelMember: who is in a channel.
package io.agora.rtm;

public abstract class RtmChannelMember {
    public abstract String getUserId();

    public abstract String getChannelId();
}
