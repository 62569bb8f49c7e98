// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmFileMessage: named in listener signatures only;
// the in-process stand-in carries no media messages.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
    RtmFileMessage() {
        super(TYPE_RAW, "", null);
    }
}
