// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmChannel: a channel of the in-process messaging
// stand-in (RtmHub). Join and leave tell the other members (member joined/left, member count);
// messages go to every other member. Callbacks run on the main Looper.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps channel membership in RtmHub's shared maps inside one process, so only channel objects of
 * clients created in the same process see each other, where the SDK goes through Agora's servers;
 * results and listener events are posted to the main Looper rather than arriving on an SDK thread.
 */
public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    boolean joined;
    private boolean released;
    /** The user id this channel joined as. */
    private String memberId;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (client.userId == null) {
                RtmHub.fail(callback, RtmStatusCode.JoinChannelError.JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (released) {
                RtmHub.fail(callback, RtmStatusCode.JoinChannelError.JOIN_CHANNEL_ERR_FAILURE, "channel released");
                return;
            }
            LinkedHashMap<String, RtmChannel> members = RtmHub.CHANNELS.get(channelId);
            RtmChannel held = members == null ? null : members.get(client.userId);
            if (held != null && held != this && held.client == client) {
                // this client is in the channel through an earlier channel object: this one takes its place
                held.joined = false;
                memberId = client.userId;
                members.put(memberId, this);
                joined = true;
            }
            if (joined) {
                RtmHub.fail(callback, RtmStatusCode.JoinChannelError.JOIN_CHANNEL_ERR_ALREADY_JOINED, "already joined");
                return;
            }
            if (members == null) {
                members = new LinkedHashMap<>();
                RtmHub.CHANNELS.put(channelId, members);
            }
            memberId = client.userId;
            members.put(memberId, this);
            joined = true;
            RtmHub.ok(callback, null);
            RtmChannelMember member = new RtmChannelMember(memberId, channelId);
            for (RtmChannel other : members.values()) {
                if (other != this) {
                    other.tell(l -> l.onMemberJoined(member));
                }
            }
            countChanged(members);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (client.userId == null) {
                RtmHub.fail(callback, RtmStatusCode.LeaveChannelError.LEAVE_CHANNEL_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (!joined) {
                RtmHub.fail(callback, RtmStatusCode.LeaveChannelError.LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL, "not in channel");
                return;
            }
            leaveMembers();
            RtmHub.ok(callback, null);
        }
    }

    /** Leaves (if joined) and frees the channel; the client may then create one of this id again. */
    public void release() {
        synchronized (RtmHub.class) {
            if (joined) {
                leaveMembers();
            }
            released = true;
            if (client.channels.get(channelId) == this) {
                client.channels.remove(channelId);
            }
        }
    }

    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (client.userId == null) {
                RtmHub.fail(callback, RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (!joined) {
                RtmHub.fail(callback, RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_FAILURE, "not in channel");
                return;
            }
            if (message == null || message.isEmpty()) {
                RtmHub.fail(callback, RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_INVALID_MESSAGE, "empty message");
                return;
            }
            RtmHub.ok(callback, null);
            RtmChannelMember from = new RtmChannelMember(memberId, channelId);
            for (RtmChannel other : RtmHub.CHANNELS.get(channelId).values()) {
                if (other != this) {
                    RtmMessage copy = message.copy();
                    other.tell(l -> l.onMessageReceived(copy, from));
                }
            }
        }
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        synchronized (RtmHub.class) {
            if (client.userId == null) {
                RtmHub.fail(callback, RtmStatusCode.GetMembersError.GET_MEMBERS_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (!joined) {
                RtmHub.fail(callback, RtmStatusCode.GetMembersError.GET_MEMBERS_ERR_NOT_IN_CHANNEL, "not in channel");
                return;
            }
            List<RtmChannelMember> list = new ArrayList<>();
            for (String id : RtmHub.CHANNELS.get(channelId).keySet()) {
                list.add(new RtmChannelMember(id, channelId));
            }
            RtmHub.ok(callback, list);
        }
    }

    /** Takes this member out of the channel and tells the others. Caller holds the hub lock. */
    void leaveMembers() {
        joined = false;
        Map<String, RtmChannel> members = RtmHub.CHANNELS.get(channelId);
        if (members == null || members.get(memberId) != this) {
            return;
        }
        members.remove(memberId);
        RtmChannelMember member = new RtmChannelMember(memberId, channelId);
        for (RtmChannel other : members.values()) {
            other.tell(l -> l.onMemberLeft(member));
        }
        if (members.isEmpty()) {
            RtmHub.CHANNELS.remove(channelId);
        } else {
            countChanged(members);
        }
    }

    private static void countChanged(Map<String, RtmChannel> members) {
        int count = members.size();
        for (RtmChannel m : members.values()) {
            m.tell(l -> l.onMemberCountUpdated(count));
        }
    }

    /** A message from outside the channel's clients (the server's REST API) reaches this member. */
    void receive(RtmMessage message, RtmChannelMember from) {
        tell(l -> l.onMessageReceived(message, from));
    }

    private interface Event {
        void to(RtmChannelListener l);
    }

    private void tell(Event event) {
        RtmHub.post(() -> {
            if (listener != null) {
                event.to(listener);
            }
        });
    }
}
