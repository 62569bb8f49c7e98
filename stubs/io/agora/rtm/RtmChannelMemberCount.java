// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmChannelMemberCount: the member count of a channel.
package io.agora.rtm;

public class RtmChannelMemberCount {
    private final String channelID;
    private final int memberCount;

    RtmChannelMemberCount(String channelID, int memberCount) {
        this.channelID = channelID;
        this.memberCount = memberCount;
    }

    public String getChannelID() {
        return channelID;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
