// Stand-in for Agora RTM's RtmChannelAttribute: a channel key/value pair, as onAttributesUpdated hands it.
package io.agora.rtm;

public class RtmChannelAttribute {
    private String key;
    private String value;

    public RtmChannelAttribute() {
    }

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
