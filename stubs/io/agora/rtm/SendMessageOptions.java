// Stand-in for Agora RTM's SendMessageOptions: the peer-message flags (offline delivery is not kept here).
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
