// Stand-in for Agora RTM SDK 1.x io.agora.rtm.LocalInvitation: the caller's side of a call invitation.
package io.agora.rtm;

public class LocalInvitation {
    static final int IDLE = 0;
    static final int SENT = 1;
    static final int RECEIVED = 2;
    static final int ACCEPTED = 3;
    static final int REFUSED = 4;
    static final int CANCELED = 5;
    static final int FAILURE = 6;

    private final String calleeId;
    String content = "";
    String channelId = "";
    int state = IDLE;
    /** Set when sent: the caller's call manager and, once the callee has it, the callee's side. */
    RtmCallManager caller;
    RemoteInvitation remote;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
