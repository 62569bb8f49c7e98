/*
 * Receives Agora RTM channel events: text, image and file messages, each with the member that sent
 * it, members joining or leaving, member count changes and attribute updates.
 */
package com.ok100.okreader.myinterface;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.List;

public interface MessageInterface {
    void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember);
    void onImageMessageReceived(RtmImageMessage rtmImageMessage , RtmChannelMember rtmChannelMember);
    void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember);
    void onMemberJoined(RtmChannelMember rtmChannelMember);
    void onMemberLeft(RtmChannelMember rtmChannelMember);
    /**
     * Gets the updated member count as a plain int.
     */
    void onMemberCountUpdated(int i);
    void onAttributesUpdated(List<RtmChannelAttribute>  rtmChannelAttributes);
}
