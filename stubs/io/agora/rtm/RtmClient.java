// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmClient: an in-process messaging client. Clients of
// one process really reach each other through RtmHub (keyed by user id): login/logout with
// connection-state callbacks, peer messages (kept for an offline peer when offline messaging is
// asked for, delivered when it logs in), channels, user attributes and call invitations.
// A second client (createInstance again) can act as another user. Callbacks run on the main Looper.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the SDK client by registering logged-in users in RtmHub's process-wide maps, so
 * only clients created in the same process can reach each other, where the SDK connects through
 * Agora's servers; results and listener events are posted to the main Looper rather than arriving
 * on an SDK thread.
 */
public class RtmClient {
    final RtmClientListener listener;
    private final RtmCallManager callManager;
    /** The logged-in user, null while logged out. */
    String userId;
    /** Channels created by this client and not yet released, by channel id. */
    final Map<String, RtmChannel> channels = new HashMap<>();

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
        this.callManager = new RtmCallManager(this);
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("rtm: invalid context or appId");
        }
        return new RtmClient(listener);
    }

    /**
     * The token is never read here, where the SDK sends it to Agora for authentication, so any
     * valid user id logs in.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (!RtmHub.validId(userId)) {
                RtmHub.fail(callback, RtmStatusCode.LoginError.LOGIN_ERR_INVALID_ARGUMENT, "invalid user id");
                return;
            }
            if (this.userId != null) {
                RtmHub.fail(callback, RtmStatusCode.LoginError.LOGIN_ERR_ALREADY_LOGIN, "already logged in");
                return;
            }
            RtmClient previous = RtmHub.ONLINE.get(userId);
            if (previous != null && previous != this) {
                previous.goOffline();
                previous.state(RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED,
                        RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN);
            }
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN);
            this.userId = userId;
            RtmHub.ONLINE.put(userId, this);
            RtmHub.ok(callback, null);
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            List<Object[]> kept = RtmHub.OFFLINE.remove(userId);
            if (kept != null) {
                for (Object[] m : kept) {
                    deliverPeerMessage((RtmMessage) m[1], (String) m[0]);
                }
            }
        }
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (userId == null) {
                RtmHub.fail(callback, RtmStatusCode.LogoutError.LOGOUT_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            goOffline();
            RtmHub.ok(callback, null);
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT);
        }
    }

    /** Logs out (if logged in) and releases every channel of this client. */
    public void release() {
        synchronized (RtmHub.class) {
            if (userId != null) {
                goOffline();
            }
            for (RtmChannel channel : new ArrayList<>(channels.values())) {
                channel.release();
            }
        }
    }

    public RtmMessage createMessage() {
        return new RtmMessage(RtmMessage.TYPE_TEXT, "", null);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (userId == null) {
                RtmHub.fail(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (!RtmHub.validId(peerId)) {
                RtmHub.fail(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_INVALID_USERID, "invalid peer id");
                return;
            }
            if (message == null || message.isEmpty()) {
                RtmHub.fail(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_INVALID_MESSAGE, "empty message");
                return;
            }
            RtmClient peer = RtmHub.ONLINE.get(peerId);
            if (peer != null) {
                RtmHub.ok(callback, null);
                peer.deliverPeerMessage(message.copy(), userId);
            } else if (options != null && options.enableOfflineMessaging) {
                List<Object[]> kept = RtmHub.OFFLINE.get(peerId);
                if (kept == null) {
                    kept = new ArrayList<>();
                    RtmHub.OFFLINE.put(peerId, kept);
                }
                // Kept messages sit in this process's memory until the peer logs in here, rather
                // than in a server-side cache.
                kept.add(new Object[]{userId, message.copy()});
                RtmHub.fail(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_CACHED_BY_SERVER, "peer offline, message kept");
            } else {
                RtmHub.fail(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer offline");
            }
        }
    }

    /** Returns null for an invalid id; a second channel of an id this client holds finds it joined (join error 6). */
    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        synchronized (RtmHub.class) {
            if (!RtmHub.validId(channelId)) {
                return null;
            }
            RtmChannel channel = new RtmChannel(this, channelId, channelListener);
            channels.put(channelId, channel);
            return channel;
        }
    }

    public void getUserAttributes(String peerId, ResultCallback<List<RtmAttribute>> callback) {
        synchronized (RtmHub.class) {
            if (userId == null) {
                RtmHub.fail(callback, RtmStatusCode.AttributeOperationError.ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (!RtmHub.validId(peerId)) {
                RtmHub.fail(callback, RtmStatusCode.AttributeOperationError.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, "invalid user id");
                return;
            }
            RtmHub.ok(callback, RtmHub.attributesOf(peerId));
        }
    }

    public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        putLocalAttributes(attributes, true, callback);
    }

    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        putLocalAttributes(attributes, false, callback);
    }

    private void putLocalAttributes(List<RtmAttribute> attributes, boolean replace, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (userId == null) {
                RtmHub.fail(callback, RtmStatusCode.AttributeOperationError.ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (attributes == null) {
                RtmHub.fail(callback, RtmStatusCode.AttributeOperationError.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, "no attributes");
                return;
            }
            for (RtmAttribute a : attributes) {
                if (a == null || a.getKey() == null || a.getKey().isEmpty() || a.getValue() == null) {
                    RtmHub.fail(callback, RtmStatusCode.AttributeOperationError.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, "invalid attribute");
                    return;
                }
            }
            LinkedHashMap<String, String> map = RtmHub.ATTRIBUTES.get(userId);
            if (map == null || replace) {
                map = new LinkedHashMap<>();
                RtmHub.ATTRIBUTES.put(userId, map);
            }
            for (RtmAttribute a : attributes) {
                map.put(a.getKey(), a.getValue());
            }
            RtmHub.ok(callback, null);
        }
    }

    public void getChannelMemberCount(List<String> channelIds, ResultCallback<List<RtmChannelMemberCount>> callback) {
        synchronized (RtmHub.class) {
            if (userId == null) {
                RtmHub.fail(callback, RtmStatusCode.ChannelMemberCountError.GET_CHANNEL_MEMBER_COUNT_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (channelIds == null || channelIds.isEmpty() || channelIds.size() > 32) {
                RtmHub.fail(callback, RtmStatusCode.ChannelMemberCountError.GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT, "1 to 32 channel ids");
                return;
            }
            List<RtmChannelMemberCount> counts = new ArrayList<>();
            for (String id : channelIds) {
                counts.add(new RtmChannelMemberCount(id, RtmHub.memberCount(id)));
            }
            RtmHub.ok(callback, counts);
        }
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    private void deliverPeerMessage(RtmMessage message, String fromUserId) {
        RtmHub.post(() -> {
            if (listener != null) {
                listener.onMessageReceived(message, fromUserId);
            }
        });
    }

    private void state(int state, int reason) {
        RtmHub.post(() -> {
            if (listener != null) {
                listener.onConnectionStateChanged(state, reason);
            }
        });
    }

    /** Leaves every joined channel, drops the user's attributes and invitations, and logs out. */
    private void goOffline() {
        for (RtmChannel channel : new ArrayList<>(channels.values())) {
            if (channel.joined) {
                channel.leaveMembers();
            }
        }
        callManager.dropInvitations();
        RtmHub.ATTRIBUTES.remove(userId);
        if (RtmHub.ONLINE.get(userId) == this) {
            RtmHub.ONLINE.remove(userId);
        }
        userId = null;
    }
}
