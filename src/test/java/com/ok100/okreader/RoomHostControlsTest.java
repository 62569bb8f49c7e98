/*
 * Robolectric tests drive PlayChatRoomActivity as the room's owner or as a listener, and check
 * each host action both on screen and in the backend's shared room record. Other users' apps are
 * played by extra Agora RTM clients: one watches the room's channel, others receive peer messages
 * or send them. Each test snapshots the room with Saved before changing it and restores it in
 * finally, so the room from RoomExtrasTest.gameRoom is left as found for later tests. hostOnAir
 * signs in, makes that user the owner and takes the host's seat 0; cardAction and confirm then
 * drive a seated user's card and its yes/no dialog. Every direct write to the room here is made
 * under BackendServer.LOCK.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.player.activity.MyNoFansListActivity;
import com.ok100.player.activity.MyRoomSetActivity;
import com.suke.widget.SwitchButton;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.RoomSeatApi;
import standin.backend.User;

/** Host controls in the game room: on/off air, mute all, the notice, mic-ban, removal from seat and room, blacklist. */
@RunWith(RobolectricTestRunner.class)
public class RoomHostControlsTest {
    @After
    public void closeAll() {
        // Closes what the test opened, so no activity or dialog carries over into the next test.
        AppRun.closeAll();
    }

    static {
        // Runs once when the class is loaded, so the backend setup comes before every test in this
        // class.
        AppRun.backend();
    }

    /**
     * The owner goes on air from the host's seat, mutes everyone (the backend keeps it and the room's channel
     * hears it), writes the notice (kept by the backend) and goes off air.
     */
    @Test
    public void theHostGoesOnAirMutesAllSetsTheNoticeAndGoesOffAir() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        // Taken before any change, so the finally block can put owner, anchor, notice, mic flags
        // and seats back even when an assertion fails.
        Saved saved = new Saved(room);
        // The list is synchronized because the channel listener fills it while the test thread
        // streams over it in AppRun.until.
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        // A separate messaging client joins the room's channel as a watcher, to hear what the
        // host's app broadcasts there.
        RtmClient watcher = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            watcher.login(null, "watcher-14001", null);
            // The channel is named by the room's homeId as text, so the watcher ends up in the
            // same channel as the room.
            RtmChannel channel = watcher.createChannel("" + room.homeId, new AppRun.ChannelListener(heard));
            channel.join(null);
            PlayChatRoomActivity play = hostOnAir(room, "13810014001");
            // the mute-all goes out on the room's messaging channel, which the room is in once it has welcomed the user
            RoomsTest.welcomed(play);

            // imageview6 opens the mute-all dialog, which is found by its fragment tag
            // "choosePayListDialog".
            AppRun.tap(play.findViewById(R.id.imageview6));
            AppRun.until(() -> AppRun.fragment(play, "choosePayListDialog") != null, 5000);
            DialogFragment muteAll = (DialogFragment) AppRun.fragment(play, "choosePayListDialog");
            ((SwitchButton) muteAll.getDialog().findViewById(R.id.switch_button1)).toggle(false);
            // The mute-all switch is expected to reach the backend as homeMicStatus "1"; the next
            // wait checks that it was also broadcast on the channel.
            AppRun.until(() -> "1".equals(room.homeMicStatus), 5000);
            // Only the start of the text is matched, so the message may carry more after the
            // ALL_NO_SPEEK_CLOSE prefix.
            AppRun.until(() -> heard.stream().anyMatch(t -> t.startsWith("ALL_NO_SPEEK_CLOSE")), 5000);
            muteAll.dismiss();

            AppRun.tap(play.findViewById(R.id.iv_chat_room_notice));
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // For the owner the popup shows the edit entry; the listener test expects the same
            // view to be GONE.
            assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_edit).getVisibility());
            AppRun.tap(pop.findViewById(R.id.tv_edit));
            AppRun.until(() -> AppRun.fragment(play, "chatRoomNoticeDialog") != null, 5000);
            View notice = ((DialogFragment) AppRun.fragment(play, "chatRoomNoticeDialog")).getDialog().getWindow().getDecorView();
            ((EditText) notice.findViewById(R.id.et_chat_room_notice_title)).setText("今晚八点开黑");
            ((EditText) notice.findViewById(R.id.et_chat_room_notice_content)).setText("上分车队，欢迎上麦");
            AppRun.tap(notice.findViewById(R.id.tv_commit));
            // Both fields are polled together, since the commit sends title and content in one
            // request.
            AppRun.until(() -> "上分车队，欢迎上麦".equals(room.homeBrief) && "今晚八点开黑".equals(room.homeTitle), 5000);
            AppRun.until(() -> AppRun.fragment(play, "chatRoomNoticeDialog") == null, 5000);

            AppRun.tap(play.findViewById(R.id.imageview3));
            // Going off air clears the backend's anchor to 0 and the activity's isBroadcast to
            // "0".
            AppRun.until(() -> room.anchorId == 0 && "0".equals(play.isBroadcast), 5000);

            play.finish();
        } finally {
            watcher.logout(null);
            watcher.release();
            // The RTM client is logged out and released before the room is restored, so no client
            // outlives the test.
            saved.restore();
        }
    }

    /**
     * A listener reads the notice the host wrote, with no edit, and may not chat while the host has muted
     * everyone (both set by the host's app).
     */
    @Test
    public void aListenerReadsTheHostsNoticeAndMayNotChatOnceAllAreMuted() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        Saved saved = new Saved(room);
        // The host here never opens the app: its requests go straight to the backend through send,
        // with its own token.
        User host = BackendServer.store().phoneUser("13810014032");
        try {
            // Owner and anchor are set directly, so the backend accepts the two host requests
            // below from this user.
            synchronized (BackendServer.LOCK) {
                room.ownerId = host.id;
                room.anchorId = host.id;
            }
            assertTrue(send(host, "PUT", "/api/home/putHomeInfo", "{\"homeId\":\"" + room.homeId
                    + "\",\"homeTitle\":\"周末活动\",\"homeBrief\":\"周六晚上九点开黑\"}").contains("\"errno\":0"));
            // homeMicStatus "1" is the value the mute-all switch produced in the first test, so
            // the room opens already muted for everyone.
            assertTrue(send(host, "PUT", "/api/home/updateHome", "{\"homeId\":\"" + room.homeId
                    + "\",\"homeMicStatus\":\"1\"}").contains("\"errno\":0"));
            PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810014031", 0);

            // the notice button answers once the room's data is in
            AppRun.until(() -> {
                AppRun.tap(play.findViewById(R.id.iv_chat_room_notice));
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }, 10000);
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals("周末活动", ((TextView) shown.getContentView().findViewById(R.id.tv_notice_title)).getText().toString());
            assertEquals("周六晚上九点开黑", ((TextView) shown.getContentView().findViewById(R.id.tv_notice_content)).getText().toString());
            // A listener gets the notice without its edit entry.
            assertEquals(View.GONE, shown.getContentView().findViewById(R.id.tv_edit).getVisibility());
            shown.dismiss();

            // Chat is tried only after the welcome, so the refusal comes from the mute and not
            // from a room still loading.
            RoomsTest.welcomed(play);
            ((EditText) play.findViewById(R.id.edittext)).setText("大家好");
            AppRun.tap(play.findViewById(R.id.tv_send_input));
            // The send is refused locally with this toast, checked right after the tap.
            assertEquals("主持开启了禁言", ShadowToast.getTextOfLatestToast());
            play.finish();
        } finally {
            saved.restore();
        }
    }

    /** A request of another user's app to the backend stand-in, with that user's session; the reply's text. */
    private static String send(User from, String method, String path, String json) throws Exception {
        // Sends a request as another user: a token is issued for that user under the lock and sent
        // in the "token" header.
        String token;
        synchronized (BackendServer.LOCK) {
            // issueTokens returns an array, and its first element is used as the session token.
            token = BackendServer.store().issueTokens(from)[0];
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendServer.url(path)).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written as UTF-8, which keeps the Chinese notice text intact on the way to
        // the backend.
        c.getOutputStream().write(json.getBytes("UTF-8"));
        // The reply is read whole as UTF-8; HttpURLConnection throws here if the backend answers
        // with an error status.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** On air, the owner closes the mic of the user in seat 1 from the card, then takes the user off the seat. */
    @Test
    public void theHostClosesASeatedUsersMicAndTakesThemOffTheSeat() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        Saved saved = new Saved(room);
        User other = BackendServer.store().phoneUser("13810014012");
        // The inbox collects the peer messages the host's app sends to the seated user.
        AppRun.PeerListener inbox = new AppRun.PeerListener();
        RtmClient otherApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", inbox);
        try {
            // Logs in under the user's numeric id as text, the peer id the host's app addresses
            // its messages to.
            otherApp.login(null, "" + other.id, null);
            synchronized (BackendServer.LOCK) {
                // Seats are cleared first, so seat 1 holds only this user and the host's seat 0 is
                // free for hostOnAir.
                room.mics.clear();
                room.mics.put(1, other.id);
            }
            PlayChatRoomActivity play = hostOnAir(room, "13810014011");
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            // Waits until the seat list draws the user in seat 1, since the card opens from that
            // seat's view.
            AppRun.until(() -> RoomSeatsTest.seatUser(seats, 1) == other.id, 5000);

            confirm(play, cardAction(play, seats, 1, other, "闭麦"), "是否要闭麦该用户？");
            // After the mic is closed, the backend's limits for this user in this room come to
            // include 2.
            AppRun.until(() -> RoomSeatApi.limits(room.homeId, other.id).contains(2), 5000);
            AppRun.until(() -> inbox.received.contains("您已被主持闭麦"), 5000);

            confirm(play, cardAction(play, seats, 1, other, "移除麦位"), "是否要下麦该用户？");
            AppRun.until(() -> !room.mics.containsValue(other.id), 5000);
            AppRun.until(() -> inbox.received.contains("您已被主持移出麦位"), 5000);
            // An emptied seat reads as user 0 in the seat list.
            AppRun.until(() -> RoomSeatsTest.seatUser(seats, 1) == 0, 5000);
            play.finish();
        } finally {
            otherApp.logout(null);
            otherApp.release();
            saved.restore();
        }
    }

    /**
     * On air, the owner blacklists the user in seat 1 (off the seat too), who then stands in the room's
     * blacklist, and removes the user in seat 2 from the room, who may not come back.
     */
    @Test
    public void theHostBlacklistsOneUserAndRemovesAnotherFromTheRoom() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        Saved saved = new Saved(room);
        User black = BackendServer.store().phoneUser("13810014022");
        // The name is set so the user's row can be found by its text in the blacklist screen later
        // on.
        black.userName = "拉黑测试14022";
        User kicked = BackendServer.store().phoneUser("13810014023");
        AppRun.PeerListener blackInbox = new AppRun.PeerListener();
        AppRun.PeerListener kickedInbox = new AppRun.PeerListener();
        RtmClient blackApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", blackInbox);
        RtmClient kickedApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", kickedInbox);
        try {
            blackApp.login(null, "" + black.id, null);
            kickedApp.login(null, "" + kicked.id, null);
            synchronized (BackendServer.LOCK) {
                room.mics.clear();
                room.mics.put(1, black.id);
                room.mics.put(2, kicked.id);
            }
            PlayChatRoomActivity play = hostOnAir(room, "13810014021");
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            // Both seats are awaited together, because cardAction taps seat views that must
            // already be drawn.
            AppRun.until(() -> RoomSeatsTest.seatUser(seats, 1) == black.id && RoomSeatsTest.seatUser(seats, 2) == kicked.id, 5000);

            confirm(play, cardAction(play, seats, 1, black, "拉黑"), "是否要把该用户加入黑名单？");
            // Blacklisting records limit 3 for the user, and the wait below checks the user also
            // left the seat.
            AppRun.until(() -> RoomSeatApi.limits(room.homeId, black.id).contains(3), 5000);
            AppRun.until(() -> blackInbox.received.contains("您已被主持加入黑名单"), 5000);
            AppRun.until(() -> !room.mics.containsValue(black.id), 5000);

            // Removal from the room has its own dialog, so it is driven here instead of through
            // confirm.
            cardAction(play, seats, 2, kicked, "踢出房间").performClick();
            AppRun.until(() -> AppRun.fragment(play, "chatRoomYichuRoomDialog") != null, 5000);
            View sure = ((DialogFragment) AppRun.fragment(play, "chatRoomYichuRoomDialog")).getDialog().getWindow().getDecorView();
            // In this dialog tv_choose1 is the button that carries out the removal.
            AppRun.tap(sure.findViewById(R.id.tv_choose1));
            // The removed user goes into the room's kicked set and also loses the seat.
            AppRun.until(() -> room.kicked.contains(kicked.id) && !room.mics.containsValue(kicked.id), 5000);
            AppRun.until(() -> kickedInbox.received.contains("您已被主持移出房间"), 5000);

            AppRun.tap(play.findViewById(R.id.room_set));
            Activity settings = AppRun.follow(play);
            assertTrue(settings instanceof MyRoomSetActivity);
            AppRun.tap(settings.findViewById(R.id.ll_lahei_list));
            Activity list = AppRun.follow(settings);
            assertTrue(list instanceof MyNoFansListActivity);
            assertEquals("黑名单", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView rows = list.findViewById(R.id.recycleview);
            // The list is measured and laid out on each poll, because a RecyclerView creates no
            // rows here until it is laid out.
            AppRun.until(() -> {
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 2000);
                return RoomsTest.texts(rows).contains("拉黑测试14022");
            }, 8000);
            list.finish();

            // the room settings switches: the backend keeps them, and the screen shows them when it opens again
            SwitchButton gifts = settings.findViewById(R.id.switch_button_lw);
            // The gifts switch starts checked, so toggling it turns it off.
            assertTrue(gifts.isChecked());
            ((SwitchButton) settings.findViewById(R.id.switch_button_bm)).toggle(false);
            // The bm switch is kept on the room as homeIsMicOpen.
            AppRun.until(() -> "1".equals(room.homeIsMicOpen), 5000);
            gifts.toggle(false);
            User host = BackendServer.store().byMobile("13810014021");
            // The gifts switch is kept on the host user as userIsSvga, not on the room.
            AppRun.until(() -> "1".equals(host.userIsSvga), 5000);
            AppRun.tap(settings.findViewById(R.id.iv_back));
            AppRun.tap(play.findViewById(R.id.room_set));
            Activity again = AppRun.follow(play);
            // The reopened screen reads both switches back from the backend, so both show their
            // new state.
            assertTrue(((SwitchButton) again.findViewById(R.id.switch_button_bm)).isChecked());
            assertFalse(((SwitchButton) again.findViewById(R.id.switch_button_lw)).isChecked());
            again.finish();
            play.finish();
        } finally {
            blackApp.logout(null);
            blackApp.release();
            kickedApp.logout(null);
            kickedApp.release();
            synchronized (BackendServer.LOCK) {
                // The kicked set is outside Saved, so it is cleared here by hand; otherwise this
                // user could not enter the room in later tests.
                room.kicked.remove(kicked.id);
            }
            saved.restore();
        }
    }

    /** A listener heeds the host's mute notice from the room's owner only: the same words from another user change nothing. */
    @Test
    public void aListenerHeedsTheMuteNoticeFromTheOwnerOnly() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        Saved saved = new Saved(room);
        User owner = BackendServer.store().phoneUser("13810014062");
        User other = BackendServer.store().phoneUser("13810014063");
        RtmClient ownerApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        RtmClient otherApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            ownerApp.login(null, "" + owner.id, null);
            otherApp.login(null, "" + other.id, null);
            synchronized (BackendServer.LOCK) {
                // The owner is someone other than the listener, so only messages from that owner's
                // id should count as the host's.
                room.ownerId = owner.id;
            }
            PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810014061", 0);
            RoomsTest.welcomed(play);
            // The listener's id as text is the peer id both clients address.
            String me = "" + BackendServer.store().byMobile("13810014061").id;

            tell(otherApp, me, "您已被主持禁言");
            // Lets the app handle the other user's message before checking that it showed no
            // toast.
            AppRun.settled();
            assertNotEquals("您已被主持禁言", ShadowToast.getTextOfLatestToast());
            tell(ownerApp, me, "您已被主持禁言");
            AppRun.until(() -> "您已被主持禁言".equals(ShadowToast.getTextOfLatestToast()), 5000);
            play.finish();
        } finally {
            ownerApp.logout(null);
            ownerApp.release();
            otherApp.logout(null);
            otherApp.release();
            saved.restore();
        }
    }

    /** A peer message with the text from a second messaging client. */
    private static void tell(RtmClient from, String to, String text) {
        // The message is sent with default options and no callback; the test waits on the
        // resulting toast instead of the send result.
        RtmMessage message = from.createMessage();
        message.setText(text);
        from.sendMessageToPeer(to, message, new SendMessageOptions(), null);
    }

    /** From the start: signed in as the room's owner, in the room, then on air from the host's seat. */
    private static PlayChatRoomActivity hostOnAir(RoomApi.Room room, String phone) {
        // Room permissions are granted before the room opens.
        RoomsTest.grantRoomPermissions();
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, phone);
        User me = BackendServer.store().byMobile(phone);
        synchronized (BackendServer.LOCK) {
            room.ownerId = me.id;
            // Anchor 0 leaves the host's seat empty, which the wait below checks before the seat
            // is tapped.
            room.anchorId = 0;
        }
        PlayChatRoomActivity play = RoomExtrasTest.openGameRoom(main);
        RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
        AppRun.until(() -> RoomSeatsTest.seatUser(seats, 0) == 0, 10000);
        // Tapping the empty host seat as owner asks whether to go on air.
        RoomSeatsTest.tapSeat(seats, 0);
        AppRun.until(() -> AppRun.fragment(play, "defultDialogIOSpop") != null, 5000);
        View ask = ((DialogFragment) AppRun.fragment(play, "defultDialogIOSpop")).getDialog().getWindow().getDecorView();
        assertEquals("是否要上播？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        // tv_choose2 is the confirming button of this question dialog, as in confirm.
        AppRun.tap(ask.findViewById(R.id.tv_choose2));
        // Being on air sets the backend's anchor to this user and the activity's isBroadcast to
        // "1".
        AppRun.until(() -> room.anchorId == me.id && "1".equals(play.isBroadcast), 8000);
        // The question dialog has to be gone before returning, so later lookups of the same tag
        // find only the next dialog.
        AppRun.until(() -> AppRun.fragment(play, "defultDialogIOSpop") == null, 5000);
        return play;
    }

    /** Opens the card of the user in the seat and gives its action with the label. */
    private static View cardAction(PlayChatRoomActivity play, RecyclerView seats, int seat, User user, String label) {
        // Tapping a seated user opens that user's card, "headViewDialog".
        RoomSeatsTest.tapSeat(seats, seat);
        AppRun.until(() -> AppRun.fragment(play, "headViewDialog") != null, 5000);
        View card = ((DialogFragment) AppRun.fragment(play, "headViewDialog")).getDialog().getWindow().getDecorView();
        // Waits for the card to show this user's name, so the actions belong to this user and not
        // to an earlier card.
        AppRun.until(() -> user.userName.contentEquals(((TextView) card.findViewById(R.id.tv_zhubo_name)).getText()), 5000);
        RecyclerView actions = card.findViewById(R.id.rl_operate);
        // The action list fills in after the card opens, so the labelled action is awaited.
        AppRun.until(() -> RoomSeatsTest.actionView(actions, label) != null, 5000);
        RoomExtrasTest.calm();
        return RoomSeatsTest.actionView(actions, label);
    }

    /** Taps the card's action and says yes to its question. */
    private static void confirm(PlayChatRoomActivity play, View action, String question) {
        action.performClick();
        // Both conditions are required: the card closes and the question opens in its place.
        AppRun.until(() -> AppRun.fragment(play, "headViewDialog") == null && AppRun.fragment(play, "defultDialogIOSpop") != null, 5000);
        View ask = ((DialogFragment) AppRun.fragment(play, "defultDialogIOSpop")).getDialog().getWindow().getDecorView();
        assertEquals(question, ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        AppRun.tap(ask.findViewById(R.id.tv_choose2));
        // Waits for the question to close, so the next confirm or cardAction finds a fresh dialog
        // under the same tag.
        AppRun.until(() -> AppRun.fragment(play, "defultDialogIOSpop") == null, 5000);
    }

    /** The room's state that these tests change, put back afterwards. */
    private static final class Saved {
        final RoomApi.Room room;
        final int owner;
        final int anchor;
        final String title;
        final String brief;
        final String micStatus;
        final String micOpen;
        final Map<Integer, Integer> mics;

        Saved(RoomApi.Room room) {
            synchronized (BackendServer.LOCK) {
                this.room = room;
                owner = room.ownerId;
                anchor = room.anchorId;
                title = room.homeTitle;
                brief = room.homeBrief;
                micStatus = room.homeMicStatus;
                micOpen = room.homeIsMicOpen;
                // A copy, so later changes to room.mics leave the snapshot as it was; TreeMap
                // keeps it in seat order.
                mics = new TreeMap<>(room.mics);
            }
        }

        void restore() {
            synchronized (BackendServer.LOCK) {
                room.ownerId = owner;
                room.anchorId = anchor;
                room.homeTitle = title;
                room.homeBrief = brief;
                room.homeMicStatus = micStatus;
                room.homeIsMicOpen = micOpen;
                // Cleared before putAll, so seats the test filled that were empty at the snapshot
                // are emptied again.
                room.mics.clear();
                room.mics.putAll(mics);
            }
        }
    }
}
