// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmChannelAttribute: named in listener signatures only
// (the in-process stand-in keeps no channel attributes).
package io.agora.rtm;

public class RtmChannelAttribute {
    private final String key;
    private final String value;

    RtmChannelAttribute(String key, String value) {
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
