/*
 * Pairs a list of Agora RTM attributes with a RemoteInvitation; both fields are public and also
 * have accessors that reach the same state. The list starts empty rather than null, while the
 * invitation stays null until set.
 */
package com.ok100.okreader.bean;

import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmAttribute;

import java.util.ArrayList;
import java.util.List;

public class LianmaiPeopleBean {

    public List<RtmAttribute> rtmAttributeList = new ArrayList<>();

    public RemoteInvitation mRemoteInvitation;

    public List<RtmAttribute> getRtmAttributeList() {
        return rtmAttributeList;
    }

    public void setRtmAttributeList(List<RtmAttribute> rtmAttributeList) {
        this.rtmAttributeList = rtmAttributeList;
    }

    public RemoteInvitation getmRemoteInvitation() {
        return mRemoteInvitation;
    }

    public void setmRemoteInvitation(RemoteInvitation mRemoteInvitation) {
        this.mRemoteInvitation = mRemoteInvitation;
    }
}
