// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmImageMessage: named in listener signatures only;
// the in-process stand-in carries no media messages.
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    RtmImageMessage() {
        super(TYPE_RAW, "", null);
    }
}
