/*
 * Drives the game room's mic seats under Robolectric against the local backend: a seat request
 * that a second messaging client, logged in as the host, accepts; an owner muting a seated user
 * from the user card; and a listener opening the host's card. Each test changes the room record
 * (anchorId, and in the mute test ownerId and mics) and puts the old values back in a finally
 * block. The static helpers either read the seat list's adapter data or force a layout before they
 * look up view holders. RoomSquadOrderTest reuses seatUser to wait for the host on seat 0.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.RoomSeatApi;
import standin.backend.User;

/** Mic seats, host controls and user cards, in the seeded game room. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatsTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Runs once when the class loads, so AppRun.backend() has run before the first test
        // method.
        AppRun.backend();
    }

    /**
     * With the owner on air in seat 0, the user asks for a seat; a second messaging client, logged in as
     * the host, gets the invitation, accepts it and seats the caller as the host's app does (upMic); the seat
     * shows the user. The user then leaves the seat.
     */
    @Test
    public void aSeatRequestAcceptedByTheHostSeatsTheUserWhoThenLeaves() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        int anchor = room.anchorId;
        // The owner is made the anchor so that seat 0 shows the owner; the saved anchor is put
        // back in the finally block.
        room.anchorId = room.ownerId;
        User host = BackendServer.store().user(room.ownerId);
        AppRun.CallListener calls = new AppRun.CallListener();
        List<RemoteInvitation> asked = calls.asked;
        // This client plays the host's app: its call manager's listener collects in asked the
        // invitations that the user's app sends.
        RtmClient hostApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            hostApp.login(null, "" + host.id, null);
            hostApp.getRtmCallManager().setEventListener(calls);
            PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810001001");
            User me = BackendServer.store().byMobile("13810001001");
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            // The 10 s wait covers the room's first load; nothing is tapped until seat 0 holds the
            // host's id.
            AppRun.until(() -> seatUser(seats, 0) == host.id, 10000);
            // Waits until the host's client lists the user among the members of the channel named
            // by the room's homeId.
            AppRun.until(() -> inChannel(hostApp, "" + room.homeId, "" + me.id), 5000);

            // While the user holds no seat, the seat button sends the request as a call
            // invitation, which the listener adds to asked.
            AppRun.tap(play.findViewById(R.id.iv_shangmai_au));
            AppRun.until(() -> !asked.isEmpty(), 5000);
            RemoteInvitation invitation = asked.get(0);
            assertEquals("" + me.id, invitation.getCallerId());
            // Accepting the invitation does not seat anyone by itself: the host's upMic request
            // for seat 1, sent with the host's token, does that, and its reply must hold errno 0.
            hostApp.getRtmCallManager().acceptRemoteInvitation(invitation, null);
            assertTrue(post(host, "/api/mic/upMic", "{\"homeId\":\"" + room.homeId + "\",\"micLoction\":1,\"upUserId\":\"" + me.id + "\"}")
                    .contains("\"errno\":0"));

            // Both must hold at once: the adapter data has the user's id at seat 1, and the row
            // shows the user's name.
            AppRun.until(() -> seatUser(seats, 1) == me.id && me.userName.contentEquals(seatText(seats, 1)), 5000);
            // The backend's seat map, keyed by seat index, now holds the user at seat 1.
            assertEquals(me.id, (int) room.mics.get(1));
            View mic = play.findViewById(R.id.iv_bimai_au);
            assertEquals(View.VISIBLE, mic.getVisibility());

            // Tapped while seated, the same button leaves the seat: the backend's map drops the
            // user, seat 1 goes back to id 0 and the empty-seat label, and the mic button is
            // hidden again.
            AppRun.tap(play.findViewById(R.id.iv_shangmai_au));
            AppRun.until(() -> !room.mics.containsValue(me.id), 5000);
            AppRun.until(() -> seatUser(seats, 1) == 0 && "点击上麦".contentEquals(seatText(seats, 1)), 5000);
            assertEquals(View.GONE, mic.getVisibility());
        } finally {
            // Runs even when an assertion fails, so the host client never stays logged in and the
            // anchor is always restored.
            hostApp.logout(null);
            hostApp.release();
            room.anchorId = anchor;
        }
    }

    /**
     * The user owns the room; another user sits in seat 1 with the app's messaging open. From that seat's
     * card the owner mutes the user: the backend keeps the restriction and the user's client is told.
     */
    @Test
    public void theOwnerMutesASeatedUserFromTheCard() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        int owner = room.ownerId;
        int anchor = room.anchorId;
        // This user is created or looked up by phone, never signed in on this device; only its
        // messaging client is opened.
        User other = BackendServer.store().phoneUser("13810001051");
        AppRun.PeerListener otherInbox = new AppRun.PeerListener();
        RtmClient otherApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", otherInbox);
        otherApp.login(null, "" + other.id, null);
        try {
            BookMainActivity main = AppRun.toMain();
            AppRun.signIn(main, "13810001002");
            User me = BackendServer.store().byMobile("13810001002");
            // The owner, the anchor and seat 1 are changed under BackendServer.LOCK, which the
            // finally block also takes when it restores them.
            synchronized (BackendServer.LOCK) {
                // The signed-in user becomes the owner, so the card shows owner actions; the old
                // owner becomes the anchor.
                room.ownerId = me.id;
                room.anchorId = owner;
                room.mics.put(1, other.id);
            }
            PlayChatRoomActivity play = RoomExtrasTest.openGameRoom(main);
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            AppRun.until(() -> seatUser(seats, 1) == other.id, 10000);

            tapSeat(seats, 1);
            AppRun.until(() -> AppRun.fragment(play, "headViewDialog") != null, 5000);
            // The card is a dialog with its own window, so its views are looked up from that
            // window's decor view and not from the activity's.
            View card = ((DialogFragment) AppRun.fragment(play, "headViewDialog")).getDialog().getWindow().getDecorView();
            AppRun.until(() -> other.userName.contentEquals(((TextView) card.findViewById(R.id.tv_zhubo_name)).getText()), 5000);
            RecyclerView actions = card.findViewById(R.id.rl_operate);
            // The action rows load after the card opens, so the label is polled until its row is
            // laid out.
            AppRun.until(() -> actionView(actions, "禁言") != null, 5000);
            RoomExtrasTest.calm();
            actionView(actions, "禁言").performClick();
            AppRun.until(() -> AppRun.fragment(play, "defultDialogIOSpop") != null, 5000);
            View confirm = ((DialogFragment) AppRun.fragment(play, "defultDialogIOSpop")).getDialog().getWindow().getDecorView();
            assertEquals("是否要禁言该用户？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
            // Tapping tv_choose2 confirms the mute, as the checks that follow show.
            AppRun.tap(confirm.findViewById(R.id.tv_choose2));

            // limits(homeId, userId) gives the restriction codes stored for the user; after the
            // mute they contain 1, and 2 stays absent.
            AppRun.until(() -> RoomSeatApi.limits(room.homeId, other.id).contains(1), 5000);
            AppRun.until(() -> otherInbox.received.contains("您已被主持禁言"), 5000);
            assertFalse(RoomSeatApi.limits(room.homeId, other.id).contains(2));
        } finally {
            synchronized (BackendServer.LOCK) {
                room.ownerId = owner;
                room.anchorId = anchor;
                // removeIf over the map's values frees every seat the other user holds, not only
                // seat 1.
                room.mics.values().removeIf(id -> id == other.id);
            }
            otherApp.logout(null);
            otherApp.release();
        }
    }

    /** A listener taps the host's seat; the host's card shows the host's name and no host actions. */
    @Test
    public void tappingTheHostsSeatShowsTheHostsCard() {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        int anchor = room.anchorId;
        room.anchorId = room.ownerId;
        try {
            PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810001003");
            User host = BackendServer.store().user(room.ownerId);
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            AppRun.until(() -> seatUser(seats, 0) == host.id && host.userName.contentEquals(seatText(seats, 0)), 10000);

            tapSeat(seats, 0);
            AppRun.until(() -> AppRun.fragment(play, "headViewDialog") != null, 5000);
            View card = ((DialogFragment) AppRun.fragment(play, "headViewDialog")).getDialog().getWindow().getDecorView();
            AppRun.until(() -> host.userName.contentEquals(((TextView) card.findViewById(R.id.tv_zhubo_name)).getText()), 5000);
            // The card shows the user's uid field, not the id that the seats use.
            assertEquals("熊猫号：" + host.uid, ((TextView) card.findViewById(R.id.tv_xiongmao_number)).getText().toString());
            RecyclerView actions = card.findViewById(R.id.rl_operate);
            // "No host actions" means that the action list either has no adapter yet or has an
            // empty one.
            assertTrue(actions.getAdapter() == null || actions.getAdapter().getItemCount() == 0);
        } finally {
            room.anchorId = anchor;
        }
    }

    /** The user id of the seat as the room's seat list holds it (0: empty, -1: not loaded). */
    static int seatUser(RecyclerView seats, int seat) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) seats.getAdapter();
        // -1 covers both a missing adapter and a list too short for the index; for example, seat 1
        // with one row loaded gives -1, so a wait for a real id keeps polling.
        if (a == null || a.getData().size() <= seat) {
            return -1;
        }
        // Empty seats carry user id 0, as the leave step of the first test expects.
        return ((ApplyGetMicsBean.DataBean.ListBean) a.getData().get(seat)).getUserId();
    }

    /** Taps the seat (laid out right before, as the seat list may have been refreshed meanwhile). */
    static void tapSeat(RecyclerView seats, int seat) {
        RoomExtrasTest.calm();
        seats.measure(0, 0);
        // Measuring and laying out at a fixed 1080x2000 makes the RecyclerView bind its rows now,
        // so a holder exists for the seat even right after a refresh.
        seats.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(seat);
        // Fails at once when the seat has no holder, instead of tapping nothing.
        assertNotNull("seat " + seat + " not shown", holder);
        holder.itemView.performClick();
    }

    /** The name the seat shows. */
    private static CharSequence seatText(RecyclerView seats, int seat) {
        seats.measure(0, 0);
        seats.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(seat);
        // Returns "" while no holder exists, so a contentEquals check inside a wait just fails and
        // keeps polling.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_people)).getText();
    }

    /** The card's action with the label, or null while it is not shown. */
    static View actionView(RecyclerView actions, String label) {
        actions.measure(0, 0);
        actions.layout(0, 0, 1080, 1000);
        // Only laid-out children are searched, so a row below the 1000-pixel layout height is not
        // found and null comes back.
        for (int i = 0; i < actions.getChildCount(); i++) {
            View v = actions.getChildAt(i);
            if (label.contentEquals(((TextView) v.findViewById(R.id.tv_name)).getText())) {
                return v;
            }
        }
        return null;
    }

    /** A request from another user's app to the backend stand-in; the reply's text. */
    private static String post(User from, String path, String json) throws Exception {
        String token;
        synchronized (BackendServer.LOCK) {
            // The token is issued under the backend lock, and the first of the issued tokens goes
            // into the token header.
            token = BackendServer.store().issueTokens(from)[0];
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendServer.url(path)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        // The reply is returned as text; callers check it for errno 0.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Whether the user has joined the messaging channel, as the client sees its members. */
    private static boolean inChannel(RtmClient client, String channel, String userId) {
        List<String> ids = new ArrayList<>();
        // A one-element array is used because the callback class can only write to an effectively
        // final holder.
        boolean[] done = new boolean[1];
        // Each call creates, joins and then releases its own channel object, so repeated polling
        // leaves no channel open.
        RtmChannel ch = client.createChannel(channel, null);
        ch.join(null);
        AppRun.until(() -> true, 100);
        ch.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> members) {
                for (RtmChannelMember m : members) {
                    ids.add(m.getUserId());
                }
                done[0] = true;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // On failure ids stays empty, so the check returns false and the caller's wait
                // polls again.
                done[0] = true;
            }
        });
        AppRun.until(() -> done[0], 5000);
        ch.release();
        return ids.contains(userId);
    }
}
