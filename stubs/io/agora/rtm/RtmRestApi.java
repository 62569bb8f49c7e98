// Stand-in for Agora RTM's RESTful API for peer and channel messages (POST /rtm/users/{user_id}/peer_messages,
// .../channel_messages), through
// which the app's server sends a peer or channel message on behalf of a user. Here it reaches the in-process RtmHub:
// the receiver's logged-in client gets the text from the sender's id (on the main Looper); for a receiver
// who is not logged in it is kept and delivered at the next login, as with offline messaging.
package io.agora.rtm;

import java.util.ArrayList;

public final class RtmRestApi {
    private RtmRestApi() {
    }

    /** Sends text from fromUserId to toUserId; true when a logged-in client got it, false when it was kept. */
    public static boolean sendPeerMessage(String fromUserId, String toUserId, String text) {
        synchronized (RtmHub.class) {
            if (!RtmHub.validId(fromUserId) || !RtmHub.validId(toUserId) || text == null || text.isEmpty()) {
                throw new IllegalArgumentException("rtm rest: invalid user id or empty message");
            }
            RtmMessage message = new RtmMessage(RtmMessage.TYPE_TEXT, text, null);
            RtmClient peer = RtmHub.ONLINE.get(toUserId);
            if (peer != null) {
                RtmHub.post(() -> {
                    if (peer.listener != null) {
                        peer.listener.onMessageReceived(message, fromUserId);
                    }
                });
                return true;
            }
            RtmHub.OFFLINE.computeIfAbsent(toUserId, k -> new ArrayList<>()).add(new Object[]{fromUserId, message});
            return false;
        }
    }

    /**
     * Sends text into a channel on behalf of fromUserId (POST /rtm/users/{user_id}/channel_messages): every
     * member joined at that moment, except fromUserId, gets it; returns how many did.
     */
    public static int sendChannelMessage(String fromUserId, String channelId, String text) {
        synchronized (RtmHub.class) {
            if (!RtmHub.validId(fromUserId) || !RtmHub.validId(channelId) || text == null || text.isEmpty()) {
                throw new IllegalArgumentException("rtm rest: invalid user or channel id or empty message");
            }
            java.util.Map<String, RtmChannel> members = RtmHub.CHANNELS.get(channelId);
            int count = 0;
            if (members != null) {
                RtmChannelMember from = new RtmChannelMember(fromUserId, channelId);
                for (java.util.Map.Entry<String, RtmChannel> e : members.entrySet()) {
                    if (!e.getKey().equals(fromUserId)) {
                        e.getValue().receive(new RtmMessage(RtmMessage.TYPE_TEXT, text, null), from);
                        count++;
                    }
                }
            }
            return count;
        }
    }
}
