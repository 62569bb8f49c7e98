/*
 * Holds received RTM messages in one list per peer id, kept in arrival order. Insert appends to
 * the list, get hands back a copy, and remove drops the peer's whole list. Because get does not
 * clear anything, clearing a peer takes a separate call to remove.
 */
package com.ok100.message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmMessage;

/**
 * 离线消息池：没有页面监听时收到的点对点消息按发送人暂存，打开会话时取出
 */
public class RtmMessagePool {

    /**
     * A peer's list is created on its first insert and is only ever appended to, so no list is
     * ever empty.
     */
    private final Map<String, List<RtmMessage>> mOfflineMessageMap = new HashMap<>();

    void insertOfflineMessage(RtmMessage rtmMessage, String peerId) {
        List<RtmMessage> list = mOfflineMessageMap.get(peerId);
        if (list == null) {
            list = new ArrayList<>();
            mOfflineMessageMap.put(peerId, list);
        }
        list.add(rtmMessage);
    }

    List<RtmMessage> getAllOfflineMessages(String peerId) {
        List<RtmMessage> list = mOfflineMessageMap.get(peerId);
        // Returns a copy, so later inserts do not show up in the caller's list. An unknown peer
        // gives an empty list, never null.
        return list == null ? new ArrayList<RtmMessage>() : new ArrayList<>(list);
    }

    void removeAllOfflineMessages(String peerId) {
        mOfflineMessageMap.remove(peerId);
    }
}
