// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmCallManager: call invitations between the clients of
// the in-process messaging stand-in. Send, cancel, accept and refuse answer the caller through its
// ResultCallback and tell both sides through their RtmCallEventListener (on the main Looper).
// An invitation not answered within RtmHub.INVITATION_TIMEOUT_MS fails on both sides.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmCallManager {
    private final RtmClient client;
    private RtmCallEventListener listener;
    /** Invitations in progress that this client sent or received. */
    private final List<LocalInvitation> pending = new ArrayList<>();

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return RtmHub.validId(calleeId) ? new LocalInvitation(calleeId) : null;
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (invitation == null) {
                RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_INVALID_ARGUMENT, "no invitation");
                return;
            }
            if (client.userId == null) {
                RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_NOT_LOGGEDIN, "not logged in");
                return;
            }
            if (invitation.state != LocalInvitation.IDLE) {
                RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_ALREADY_SENT, "already sent");
                return;
            }
            invitation.caller = this;
            invitation.state = LocalInvitation.SENT;
            RtmHub.ok(callback, null);
            RtmClient callee = RtmHub.ONLINE.get(invitation.getCalleeId());
            if (callee == null) {
                invitation.state = LocalInvitation.FAILURE;
                tell(l -> l.onLocalInvitationFailure(invitation, RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_PEER_OFFLINE));
                return;
            }
            RtmCallManager other = callee.getRtmCallManager();
            RemoteInvitation remote = new RemoteInvitation(invitation, client.userId, other);
            invitation.remote = remote;
            invitation.state = LocalInvitation.RECEIVED;
            pending.add(invitation);
            other.pending.add(invitation);
            tell(l -> l.onLocalInvitationReceivedByPeer(invitation));
            other.tell(l -> l.onRemoteInvitationReceived(remote));
            long sentAt = System.currentTimeMillis();
            RtmHub.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (RtmHub.class) {
                        // the looper clock may run ahead of real time (Robolectric's SystemClock.sleep in app
                        // threads), so the invitation also waits out the timeout by the wall clock
                        if (invitation.state == LocalInvitation.RECEIVED && System.currentTimeMillis() - sentAt < RtmHub.INVITATION_TIMEOUT_MS) {
                            RtmHub.postDelayed(this, 1000);
                        } else if (invitation.state == LocalInvitation.RECEIVED) {
                            finish(invitation, LocalInvitation.FAILURE);
                            tell(l -> l.onLocalInvitationFailure(invitation, RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_PEER_NO_RESPONSE));
                            other.tell(l -> l.onRemoteInvitationFailure(remote, RtmStatusCode.RemoteInvitationError.REMOTE_INVITATION_ERR_INVITATION_EXPIRE));
                        }
                    }
                }
            }, RtmHub.INVITATION_TIMEOUT_MS);
        }
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (!answerable(invitation, callback, invitation == null ? null : invitation.caller)) {
                return;
            }
            finish(invitation, LocalInvitation.CANCELED);
            RtmHub.ok(callback, null);
            tell(l -> l.onLocalInvitationCanceled(invitation));
            RemoteInvitation remote = invitation.remote;
            remote.callee.tell(l -> l.onRemoteInvitationCanceled(remote));
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (!answerable(invitation == null ? null : invitation.local, callback, invitation == null ? null : invitation.callee)) {
                return;
            }
            finish(invitation.local, LocalInvitation.ACCEPTED);
            RtmHub.ok(callback, null);
            tell(l -> l.onRemoteInvitationAccepted(invitation));
            // The response is always empty here, because this stub's RemoteInvitation has no
            // setResponse; in the SDK the callee can set a response that the caller receives with
            // the answer.
            invitation.local.caller.tell(l -> l.onLocalInvitationAccepted(invitation.local, invitation.response));
        }
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmHub.class) {
            if (!answerable(invitation == null ? null : invitation.local, callback, invitation == null ? null : invitation.callee)) {
                return;
            }
            finish(invitation.local, LocalInvitation.REFUSED);
            RtmHub.ok(callback, null);
            tell(l -> l.onRemoteInvitationRefused(invitation));
            invitation.local.caller.tell(l -> l.onLocalInvitationRefused(invitation.local, invitation.response));
        }
    }

    /** Checks that this side may still answer the invitation; otherwise fails the callback. */
    private boolean answerable(LocalInvitation invitation, ResultCallback<Void> callback, RtmCallManager side) {
        if (invitation == null || side != this) {
            RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_INVALID_ARGUMENT, "not an invitation of this client");
            return false;
        }
        if (client.userId == null) {
            RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_NOT_LOGGEDIN, "not logged in");
            return false;
        }
        switch (invitation.state) {
            case LocalInvitation.RECEIVED:
                return true;
            case LocalInvitation.ACCEPTED:
                RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_ALREADY_ACCEPT, "already accepted");
                return false;
            case LocalInvitation.REFUSED:
                RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_ALREADY_REFUSE, "already refused");
                return false;
            case LocalInvitation.CANCELED:
                RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_ALREADY_CANCEL, "already canceled");
                return false;
            default:
                RtmHub.fail(callback, RtmStatusCode.InvitationApiCallError.INVITATION_API_CALL_ERR_INVALID_ARGUMENT, "invitation not in progress");
                return false;
        }
    }

    private static void finish(LocalInvitation invitation, int state) {
        invitation.state = state;
        invitation.caller.pending.remove(invitation);
        invitation.remote.callee.pending.remove(invitation);
    }

    /** The client goes offline: its invitations in progress fail on the other side. */
    void dropInvitations() {
        for (LocalInvitation invitation : new ArrayList<>(pending)) {
            RemoteInvitation remote = invitation.remote;
            finish(invitation, LocalInvitation.FAILURE);
            if (invitation.caller == this) {
                remote.callee.tell(l -> l.onRemoteInvitationFailure(remote, RtmStatusCode.RemoteInvitationError.REMOTE_INVITATION_ERR_INVITATION_EXPIRE));
            } else {
                invitation.caller.tell(l -> l.onLocalInvitationFailure(invitation, RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_PEER_OFFLINE));
            }
        }
    }

    private interface Event {
        void to(RtmCallEventListener l);
    }

    private void tell(Event event) {
        RtmHub.post(() -> {
            RtmCallEventListener l = listener;
            if (l != null) {
                event.to(l);
            }
        });
    }
}
