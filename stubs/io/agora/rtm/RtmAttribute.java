// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmAttribute: one user attribute (key, value).
package io.agora.rtm;

public class RtmAttribute {
    private String key;
    private String value;

    public RtmAttribute() {
    }

    RtmAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
