/*
 * Drives the app's messaging, voice and room-socket managers against the backend that the static
 * block starts. The first test logs in a second messaging client as "9001". It swaps peer messages
 * with ChatManager, then channel messages in "room-1". It then sends a call invitation, which the
 * app hears and accepts. The second test joins and leaves voice channel "1002" through RtcManager.
 * It then connects OkChatManager's socket to room "1002" and checks that a message pushed by the
 * backend arrives. The app's own user id is read from the "locationUserId" preference, with 0 when
 * it is unset.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ok100.message.ChatManager;
import com.ok100.okreader.myinterface.CallVadioListener;
import com.ok100.okreader.myinterface.MessageInterface;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.shan.socket.SocketIOListener;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

/** The messaging, voice and room-socket stand-ins through the app's managers. */
@RunWith(RobolectricTestRunner.class)
public class HostsTest {
    @After
    public void closeAll() {
        // Runs after every test.
        AppRun.closeAll();
    }

    static {
        // Runs once, when the class is loaded, before any test.
        AppRun.backend();
    }

    @Test
    public void twoMessagingClientsExchangePeerChannelAndInvitation() throws Exception {
        // Reaches the main screen before taking the managers from the App.
        AppRun.toMain();
        ChatManager chat = ((App) App.getContext()).getChatManager();
        // Prefixing "" turns the stored id into the string form the clients use; an unset id gives
        // "0".
        String me = "" + SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        AppRun.PeerListener otherInbox = new AppRun.PeerListener();
        // A separate client with its own inbox plays the other user.
        RtmClient other = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", otherInbox);
        other.login(null, "9001", null);
        AppRun.until(() -> true, 100);

        // Peer messages both ways.
        AppRun.PeerListener myInbox = new AppRun.PeerListener();
        chat.registerListener(myInbox);
        // Sends the app's text to peer "9001"; the other's text comes back to the app's stored id.
        chat.cairenMessage("9001", "你好");
        RtmMessage hi = other.createMessage();
        hi.setText("你也好");
        other.sendMessageToPeer(me, hi, new SendMessageOptions(), null);
        // Both directions must arrive within the wait.
        AppRun.until(() -> otherInbox.received.contains("你好") && myInbox.received.contains("你也好"), 5000);

        // Channel messages both ways: the app's room channel and the other's.
        List<String> inRoom = new ArrayList<>();
        // RoomInbox collects the text of each channel message the app receives in "room-1".
        RtmChannel mine = chat.createHomeChannel("room-1", new RoomInbox(inRoom));
        mine.join(null);
        List<String> otherRoom = new ArrayList<>();
        RtmChannel theirs = other.createChannel("room-1", new AppRun.ChannelListener(otherRoom));
        theirs.join(null);
        AppRun.until(() -> true, 100);
        RtmMessage up = other.createMessage();
        up.setText("上麦");
        theirs.sendMessage(up, new SendMessageOptions(), null);
        RtmMessage welcome = chat.getRtmClient().createMessage();
        welcome.setText("欢迎");
        mine.sendMessage(welcome, new SendMessageOptions(), null);
        // Each side waits for the other's text; it does not check whether senders see their own
        // messages.
        AppRun.until(() -> inRoom.contains("上麦") && otherRoom.contains("欢迎"), 5000);

        // The other asks for a mic seat; the app hears it through ChatManager and accepts it.
        RtmAttribute name = new RtmAttribute();
        // The other client sets a "userName" attribute before it asks for a seat.
        name.setKey("userName");
        name.setValue("麦上人");
        other.setLocalUserAttributes(Collections.singletonList(name), null);
        // A one-element array lets the anonymous listener hand the caller id back to the test.
        String[] caller = new String[1];
        chat.addCallVadioListener(new CallVadioListener() {
            @Override
            public void callReceived(String c) {
                caller[0] = c;
            }

            @Override
            public void bocastRefused(LocalInvitation invitation) {
            }

            @Override
            public void notifyCallVadioNumber() {
            }
        });
        AppRun.CallListener calls = new AppRun.CallListener();
        other.getRtmCallManager().setEventListener(calls);
        other.getRtmCallManager().sendLocalInvitation(other.getRtmCallManager().createLocalInvitation(me), null);
        // Waits for the listener to report "9001" and for ChatManager to hold at least one pending
        // call.
        AppRun.until(() -> "9001".equals(caller[0]) && !chat.getCallPeopleNumber().isEmpty(), 5000);
        // Accepts the first pending invitation through the app's own call manager; CallListener on
        // the other side then sees the acceptance.
        chat.getRtmClient().getRtmCallManager().acceptRemoteInvitation(chat.getCallPeopleNumber().get(0).getmRemoteInvitation(), null);
        AppRun.until(() -> calls.accepted, 5000);
        // Logs the other client out and releases it at the end of this test.
        other.logout(null);
        other.release();
    }

    @Test
    public void voiceJoinsAndLeavesAndTheRoomSocketHearsTheBackend() {
        AppRun.toMain();
        RtcManager rtc = ((App) App.getContext()).getRtcManager();
        String[] joined = new String[1];
        rtc.registerListener(new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                // Records "channel:uid". For example, a stored id of 42 must produce "1002:42".
                joined[0] = channel + ":" + uid;
            }
        });
        // A return of 0 is the success code from joinChannel.
        assertEquals(0, rtc.joinChannel(null, "1002", null));
        String me = "" + SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        AppRun.until(() -> ("1002:" + me).equals(joined[0]), 5000);
        // The state is connected once the join callback has fired. It is checked again right after
        // leaving, without waiting.
        assertEquals(Constants.CONNECTION_STATE_CONNECTED, rtc.getRtcClient().getConnectionState());
        rtc.leavelRtcChannel();
        assertEquals(Constants.CONNECTION_STATE_DISCONNECTED, rtc.getRtcClient().getConnectionState());

        OkChatManager socket = ((App) App.getContext()).getOkChatManager();
        // A synchronized list, because the listener writes to it and the polling lambda reads it.
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        socket.registerListener(new SocketIOListener() {
            @Override
            public void onConnectionStateChanged(int type, String result) {
            }

            @Override
            public void onMessageReceived(int type, String roomId, String result) {
                // Each entry is the type and the result joined by a space, which is the form the
                // waits below search for.
                heard.add(type + " " + result);
            }
        });
        // Connects the socket to room "1002"; the join message must arrive as "socket_join".
        socket.goHome("1002", null);
        AppRun.until(() -> heard.contains(OkChatManager.TYPE_MSG_JOIN + " socket_join"), 5000);
        // The backend's push for room "1002" has to return 1.
        assertEquals(1, BackendServer.rooms().push("1002", "MSG_GIFT_TEXT", "礼物来了"));
        // The pushed text has to come back as a home message containing it.
        AppRun.until(() -> heard.stream().anyMatch(s -> s.startsWith(OkChatManager.TYPE_HOMESSEAGE + " ") && s.contains("礼物来了")), 5000);
    }

    /**
     * Collects the text of channel messages into the list it was given; every other channel event
     * is ignored.
     */
    private static final class RoomInbox implements MessageInterface {
        final List<String> texts;

        RoomInbox(List<String> texts) {
            this.texts = texts;
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
            texts.add(message.getText());
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember member) {
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember member) {
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }

        @Override
        public void onMemberCountUpdated(int count) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }
    }
}
