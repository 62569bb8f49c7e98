package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ok100.message.ChatManager;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.ChoosePlayChatroomTypeActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.User;

/** Mic seats (refusal, mic and speaker toggles) and squads (leave, kick, disband) in the game room. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatsMoreTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /**
     * The user asks for a seat; the host (a second messaging client) refuses. The user's chat says so,
     * and the user is not seated.
     */
    @Test
    public void theHostRefusesASeatRequest() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        int anchor = room.anchorId;
        room.anchorId = room.ownerId;
        User host = BackendServer.store().user(room.ownerId);
        AppRun.CallListener calls = new AppRun.CallListener();
        RtmClient hostApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            hostApp.login(null, "" + host.id, null);
            hostApp.getRtmCallManager().setEventListener(calls);
            PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810013001");
            User me = BackendServer.store().byMobile("13810013001");
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            AppRun.until(() -> RoomSeatsTest.seatUser(seats, 0) == host.id, 10000);
            // the seat list's reply (after the room's details put the host on seat 0) hides the mic button of a user with no seat
            AppRun.until(() -> play.findViewById(R.id.iv_bimai_au).getVisibility() == View.GONE, 5000);
            AppRun.until(() -> inChannel("" + room.homeId, "" + me.id), 5000);

            AppRun.tap(play.findViewById(R.id.iv_shangmai_au));
            AppRun.until(() -> !calls.asked.isEmpty(), 5000);
            RemoteInvitation invitation = calls.asked.get(0);
            assertEquals("" + me.id, invitation.getCallerId());
            hostApp.getRtmCallManager().refuseRemoteInvitation(invitation, null);

            RecyclerView chat = play.findViewById(R.id.recycleview);
            AppRun.until(() -> ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData().stream()
                    .anyMatch(m -> m instanceof CreateHomeMsgBean.DataBean
                            && "LIANMAI".equals(((CreateHomeMsgBean.DataBean) m).getMessageType())
                            && " 拒绝了您的邀请".equals(((CreateHomeMsgBean.DataBean) m).getContent())
                            && ((CreateHomeMsgBean.DataBean) m).getId() == host.id), 5000);
            assertFalse(room.mics.containsValue(me.id));
            for (int i = 1; i < 4; i++) {
                assertTrue(RoomSeatsTest.seatUser(seats, i) != me.id);
            }
            assertEquals(View.GONE, play.findViewById(R.id.iv_bimai_au).getVisibility());
        } finally {
            hostApp.logout(null);
            hostApp.release();
            room.anchorId = anchor;
        }
    }

    /**
     * The user hosts the room; another user (a second messaging client) asks for a seat. The host opens
     * the request list and refuses: the asking user is told, the request is gone and nobody is seated.
     */
    @Test
    public void theHostRefusesFromTheRequestList() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        int owner = room.ownerId;
        int anchor = room.anchorId;
        User asker = BackendServer.store().phoneUser("13810013032");
        boolean[] refused = new boolean[1];
        AppRun.CallListener calls = new AppRun.CallListener() {
            @Override
            public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
                refused[0] = true;
            }
        };
        RtmClient askerApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        askerApp.login(null, "" + asker.id, null);
        askerApp.getRtmCallManager().setEventListener(calls);
        try {
            BookMainActivity main = AppRun.toMain();
            AppRun.signIn(main, "13810013031");
            User me = BackendServer.store().byMobile("13810013031");
            synchronized (BackendServer.LOCK) {
                room.ownerId = me.id;
                room.anchorId = me.id;
            }
            PlayChatRoomActivity play = RoomExtrasTest.openGameRoom(main);
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            AppRun.until(() -> RoomSeatsTest.seatUser(seats, 0) == me.id, 10000);

            // the asker's app asks as the seat button does: its user attributes, then an invitation to the host
            RtmAttribute name = new RtmAttribute();
            name.setKey("userName");
            name.setValue(asker.userName);
            RtmAttribute guest = new RtmAttribute();
            guest.setKey("guest");
            guest.setValue("0");
            askerApp.setLocalUserAttributes(java.util.Arrays.asList(name, guest), null);
            askerApp.getRtmCallManager().sendLocalInvitation(askerApp.getRtmCallManager().createLocalInvitation("" + me.id), null);
            ChatManager chat = ((App) App.getContext()).getChatManager();
            AppRun.until(() -> chat.getCallPeopleNumber().size() == 1, 5000);

            AppRun.tap(play.findViewById(R.id.tv_apply_mic_number));
            AppRun.until(() -> AppRun.fragment(play, "chatRoomLianmaiPeopleDialog") != null, 5000);
            View list = ((DialogFragment) AppRun.fragment(play, "chatRoomLianmaiPeopleDialog")).getDialog().getWindow().getDecorView();
            RecyclerView rows = list.findViewById(R.id.recycleview_lianmai);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1000);
            AppRun.until(() -> rows.findViewHolderForAdapterPosition(0) != null, 5000);
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(asker.userName, ((android.widget.TextView) row.findViewById(R.id.tv_lianmai_title)).getText().toString());
            AppRun.tap(row.findViewById(R.id.tv_lianmai_quxiao));

            AppRun.until(() -> refused[0] && chat.getCallPeopleNumber().isEmpty(), 5000);
            assertFalse(room.mics.containsValue(asker.id));
        } finally {
            synchronized (BackendServer.LOCK) {
                room.ownerId = owner;
                room.anchorId = anchor;
            }
            askerApp.logout(null);
            askerApp.release();
        }
    }

    /**
     * A seated user turns the own mic off and on (the voice engine's local audio follows, and the mic
     * button's icon), and the room's speaker off and on (all remote audio muted in the engine, and its icon).
     */
    @Test
    public void aSeatedUserTogglesMicAndSpeaker() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        boolean mic = ConstantsReader.maikefengOpen;
        boolean speaker = PlayChatRoomActivity.isJingyin;
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810013011");
        User me = BackendServer.store().byMobile("13810013011");
        synchronized (BackendServer.LOCK) {
            room.mics.put(2, me.id);
        }
        try {
            PlayChatRoomActivity play = RoomExtrasTest.openGameRoom(main);
            RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            ImageView micButton = play.findViewById(R.id.iv_bimai_au);
            AppRun.until(() -> RoomSeatsTest.seatUser(seats, 2) == me.id && micButton.getVisibility() == View.VISIBLE, 10000);
            RtcEngine engine = ((App) App.getContext()).getRtcManager().getRtcClient();
            AppRun.until(() -> (int) engineState(engine, "clientRole") == Constants.CLIENT_ROLE_BROADCASTER, 5000);

            boolean before = ConstantsReader.maikefengOpen;
            AppRun.tap(micButton);
            assertEquals(!before, engineState(engine, "localAudioEnabled"));
            assertEquals(before ? R.mipmap.icon_bimai_au_new : R.mipmap.icon_bimai_au_true_new,
                    shadowOf(micButton.getDrawable()).getCreatedFromResId());
            AppRun.tap(micButton);
            assertEquals(before, engineState(engine, "localAudioEnabled"));
            assertEquals(before ? R.mipmap.icon_bimai_au_true_new : R.mipmap.icon_bimai_au_new,
                    shadowOf(micButton.getDrawable()).getCreatedFromResId());

            ImageView speakerButton = play.findViewById(R.id.iv_jingyin);
            boolean muted = PlayChatRoomActivity.isJingyin;
            AppRun.tap(speakerButton);
            assertEquals(!muted, engineState(engine, "allRemoteAudioMuted"));
            assertEquals(muted ? R.mipmap.chat_room_voice_true : R.mipmap.chat_room_voice_false,
                    shadowOf(speakerButton.getDrawable()).getCreatedFromResId());
            AppRun.tap(speakerButton);
            assertEquals(muted, engineState(engine, "allRemoteAudioMuted"));
        } finally {
            synchronized (BackendServer.LOCK) {
                room.mics.values().removeIf(id -> id == me.id);
            }
            ConstantsReader.maikefengOpen = mic;
            PlayChatRoomActivity.isJingyin = speaker;
        }
    }

    /**
     * The user joins another's squad from the room's squad seats and leaves it; then creates an own squad,
     * removes the member who joined (long press, confirm) and disbands it. The backend keeps each change and
     * the room shows the create button again.
     */
    @Test
    public void leaveKickAndDisbandSquads() throws Exception {
        RoomApi.Room room = RoomApi.room(1001);
        User captain = BackendServer.store().phoneUser("13810013022");
        User mate = BackendServer.store().phoneUser("13810013023");
        User second = BackendServer.store().phoneUser("13810013024");
        assertTrue(RoomMoreTest.post(captain, "/api/ranks/createRanks",
                "{\"homeId\":\"1001\",\"ranksTitle\":\"别人的小队\"}").contains("\"errno\":0"));
        JsonObject theirs = squadOf(room, captain.id);
        try {
            PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810013021");
            User me = BackendServer.store().byMobile("13810013021");
            RecyclerView squadSeats = play.findViewById(R.id.recyclerView_zudui);
            View create = play.findViewById(R.id.ll_play_chatroom_create);
            View leave = play.findViewById(R.id.ll_play_chatroom_likai);
            View disband = play.findViewById(R.id.ll_play_chatroom_jiesan);

            // join the squad shown in the room by tapping its free seat, then leave it
            AppRun.until(() -> squadUser(squadSeats, 0) == captain.id, 10000);
            tapRow(squadSeats, 1, false);
            AppRun.until(() -> members(theirs).contains(me.id), 5000);
            AppRun.settled();
            // the room shows the member's leave button once it refreshes the squad on a squad event after the join
            // reply (the stand-in sends the join's own event before its reply); here the next member's join
            assertTrue(RoomMoreTest.post(mate, "/api/ranks/joinRanksByRands",
                    "{\"homeId\":\"1001\",\"ranksId\":\"" + theirs.get("id").getAsString() + "\"}").contains("\"errno\":0"));
            AppRun.until(() -> leave.getVisibility() == View.VISIBLE, 5000);
            RoomExtrasTest.calm();
            leave.performClick();
            AppRun.until(() -> !members(theirs).contains(me.id) && create.getVisibility() == View.VISIBLE
                    && leave.getVisibility() == View.GONE, 5000);

            // an own squad; a second user joins, the captain removes that user
            RoomExtrasTest.calm();
            create.performClick();
            Activity form = AppRun.follow(play);
            assertTrue(form instanceof ChoosePlayChatroomTypeActivity);
            ((EditText) form.findViewById(R.id.edittext)).setText("我的小队");
            form.findViewById(R.id.tv_commit).performClick();
            AppRun.until(form::isFinishing, 5000);
            JsonObject mine = squadOf(room, me.id);
            assertNotNull(mine);
            // the room takes a join as its own squad's once it holds that squad (the captain's buttons show)
            AppRun.until(() -> disband.getVisibility() == View.VISIBLE, 5000);
            // the squad event's two replies may have asked for the room's newest squad; it is in before the join
            AppRun.settled();
            assertTrue(RoomMoreTest.post(second, "/api/ranks/joinRanksByRands",
                    "{\"homeId\":\"1001\",\"ranksId\":\"" + mine.get("id").getAsString() + "\"}").contains("\"errno\":0"));
            AppRun.until(() -> squadUser(squadSeats, 0) == me.id && squadUser(squadSeats, 1) == second.id
                    && disband.getVisibility() == View.VISIBLE, 5000);
            tapRow(squadSeats, 1, true);
            AppRun.until(() -> AppRun.fragment(play, "defultDialogYichuMaiwei") != null, 5000);
            View confirm = ((DialogFragment) AppRun.fragment(play, "defultDialogYichuMaiwei")).getDialog().getWindow().getDecorView();
            AppRun.tap(confirm.findViewById(R.id.tv_choose1));
            AppRun.until(() -> !members(mine).contains(second.id) && squadUser(squadSeats, 1) == 0, 5000);

            // disband
            RoomExtrasTest.calm();
            disband.performClick();
            AppRun.until(() -> !room.squads.contains(mine) && create.getVisibility() == View.VISIBLE
                    && disband.getVisibility() == View.GONE, 5000);
        } finally {
            synchronized (BackendServer.LOCK) {
                room.squads.remove(theirs);
            }
        }
    }

    /** The user id of the squad seat as the room's squad seats hold it (0: free, -1: not loaded). */
    private static int squadUser(RecyclerView seats, int seat) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) seats.getAdapter();
        if (a == null || a.getData().size() <= seat) {
            return -1;
        }
        return ((CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean) a.getData().get(seat)).getUserId();
    }

    /** Taps (or long-presses) the row, laid out right before. */
    private static void tapRow(RecyclerView list, int row, boolean longPress) {
        RoomExtrasTest.calm();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("row " + row + " not shown", holder);
        if (longPress) {
            holder.itemView.performLongClick();
        } else {
            holder.itemView.performClick();
        }
    }

    /** The squad whose captain is userId. */
    private static JsonObject squadOf(RoomApi.Room room, int userId) {
        synchronized (BackendServer.LOCK) {
            for (JsonObject s : room.squads) {
                if (s.get("userId").getAsInt() == userId) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The member ids the backend keeps on the squad. */
    private static java.util.List<Integer> members(JsonObject squad) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        synchronized (BackendServer.LOCK) {
            if (squad.has("members")) {
                for (JsonElement m : squad.getAsJsonArray("members")) {
                    ids.add(m.getAsInt());
                }
            }
        }
        return ids;
    }

    /** Whether the user has joined the room's messaging channel. */
    static boolean inChannel(String channel, String userId) {
        try {
            return RoomsTest.channelMembers(channel).contains(userId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A switch the voice engine stand-in keeps (it has no getters for them). */
    private static Object engineState(RtcEngine engine, String name) {
        try {
            java.lang.reflect.Field f = RtcEngine.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(engine);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
