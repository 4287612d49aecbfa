// Stand-in for Agora RTM's RtmMessage: a text (the app's message type) with an optional raw payload.
package io.agora.rtm;

public class RtmMessage {
    private String text;
    private byte[] rawMessage;
    private final long serverReceivedTs;

    RtmMessage(String text, byte[] rawMessage, long serverReceivedTs) {
        this.text = text;
        this.rawMessage = rawMessage;
        this.serverReceivedTs = serverReceivedTs;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(byte[] rawMessage) {
        this.rawMessage = rawMessage;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    /**
     * The stamp is this device's clock at copy time, not the SDK's server receive time.
     */
    RtmMessage received() {
        return new RtmMessage(text, rawMessage == null ? null : rawMessage.clone(), System.currentTimeMillis());
    }
}
