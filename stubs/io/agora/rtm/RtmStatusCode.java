// Stand-in for Agora RTM SDK 1.x io.agora.rtm.RtmStatusCode: connection states and the error codes
// the in-process stand-in answers with (values as in the SDK).
package io.agora.rtm;

/**
 * Each interface holds only some of the Agora RTM SDK's codes, with the SDK's values. Code that
 * names a constant the SDK has but this stub lacks will not compile against it.
 */
public class RtmStatusCode {
    public interface ConnectionState {
        int CONNECTION_STATE_DISCONNECTED = 1;
        int CONNECTION_STATE_CONNECTING = 2;
        int CONNECTION_STATE_CONNECTED = 3;
        int CONNECTION_STATE_RECONNECTING = 4;
        int CONNECTION_STATE_ABORTED = 5;
    }

    public interface ConnectionChangeReason {
        int CONNECTION_CHANGE_REASON_LOGIN = 1;
        int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
        int CONNECTION_CHANGE_REASON_LOGOUT = 6;
        int CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8;
    }

    public interface LoginError {
        int LOGIN_ERR_INVALID_ARGUMENT = 3;
        int LOGIN_ERR_ALREADY_LOGIN = 8;
    }

    public interface LogoutError {
        int LOGOUT_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface PeerMessageError {
        int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
        int PEER_MESSAGE_ERR_CACHED_BY_SERVER = 4;
        int PEER_MESSAGE_ERR_INVALID_USERID = 6;
        int PEER_MESSAGE_ERR_INVALID_MESSAGE = 7;
        int PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface JoinChannelError {
        int JOIN_CHANNEL_ERR_FAILURE = 1;
        int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
        int JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface LeaveChannelError {
        int LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL = 3;
        int LEAVE_CHANNEL_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface ChannelMessageError {
        int CHANNEL_MESSAGE_ERR_FAILURE = 1;
        int CHANNEL_MESSAGE_ERR_INVALID_MESSAGE = 4;
        int CHANNEL_MESSAGE_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface GetMembersError {
        int GET_MEMBERS_ERR_NOT_IN_CHANNEL = 5;
        int GET_MEMBERS_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface AttributeOperationError {
        int ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT = 3;
        int ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface ChannelMemberCountError {
        int GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT = 3;
        int GET_CHANNEL_MEMBER_COUNT_ERR_USER_NOT_LOGGED_IN = 102;
    }

    public interface LocalInvitationError {
        int LOCAL_INVITATION_ERR_PEER_OFFLINE = 1;
        int LOCAL_INVITATION_ERR_PEER_NO_RESPONSE = 2;
        int LOCAL_INVITATION_ERR_INVITATION_EXPIRE = 3;
    }

    public interface RemoteInvitationError {
        int REMOTE_INVITATION_ERR_INVITATION_EXPIRE = 3;
    }

    public interface InvitationApiCallError {
        int INVITATION_API_CALL_ERR_INVALID_ARGUMENT = 1;
        int INVITATION_API_CALL_ERR_NOT_LOGGEDIN = 3;
        int INVITATION_API_CALL_ERR_ALREADY_SENT = 5;
        int INVITATION_API_CALL_ERR_ALREADY_ACCEPT = 6;
        int INVITATION_API_CALL_ERR_ALREADY_REFUSE = 7;
        int INVITATION_API_CALL_ERR_ALREADY_CANCEL = 8;
    }
}
