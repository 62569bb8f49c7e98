// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmMessage: a text (type 1) or raw (type 2) message.
package io.agora.rtm;

public class RtmMessage {
    static final int TYPE_TEXT = 1;
    static final int TYPE_RAW = 2;

    private int messageType;
    private String text;
    private byte[] rawMessage;

    RtmMessage(int messageType, String text, byte[] rawMessage) {
        this.messageType = messageType;
        this.text = text;
        this.rawMessage = rawMessage;
    }

    public String getText() {
        return text;
    }

    /** Makes it a text message. */
    public void setText(String text) {
        this.messageType = TYPE_TEXT;
        this.text = text;
        this.rawMessage = null;
    }

    public int getMessageType() {
        return messageType;
    }

    public byte[] getRawMessage() {
        return rawMessage;
    }

    /** The copy a receiver gets. */
    RtmMessage copy() {
        return new RtmMessage(messageType, text, rawMessage == null ? null : rawMessage.clone());
    }

    boolean isEmpty() {
        return messageType == TYPE_TEXT ? text == null || text.isEmpty() : rawMessage == null || rawMessage.length == 0;
    }
}
