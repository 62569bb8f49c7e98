// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RemoteInvitation: the callee's side of a call invitation.
package io.agora.rtm;

public class RemoteInvitation {
    final LocalInvitation local;
    final String callerId;
    final String content;
    final String channelId;
    /** The callee's call manager. */
    final RtmCallManager callee;
    String response = "";

    RemoteInvitation(LocalInvitation local, String callerId, RtmCallManager callee) {
        this.local = local;
        this.callerId = callerId;
        this.content = local.content;
        this.channelId = local.channelId;
        this.callee = callee;
    }

    public String getCallerId() {
        return callerId;
    }
}
