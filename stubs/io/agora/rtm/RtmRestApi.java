// Stand-in for Agora RTM's RESTful API for peer messages (POST /rtm/users/{user_id}/peer_messages), through
// which the app's server sends a peer message on behalf of a user. Here it reaches the in-process RtmHub:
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
}
