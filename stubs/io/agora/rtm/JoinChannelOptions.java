// Stand-in for Agora RTM's JoinChannelOptions: the token a channel join carries.
package io.agora.rtm;

public class JoinChannelOptions {
    public String token;
}
