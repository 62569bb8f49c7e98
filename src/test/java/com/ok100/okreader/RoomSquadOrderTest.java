package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.ok100.okreader.activity.CheduiChatroomActivity;
import com.ok100.okreader.activity.ChoosePlayChatroomTypeActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMemberCount;
import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.RoomMoreApi;
import standin.backend.User;

/** The squad room's chat and the tip dialog on return; placing a room order. */
@RunWith(RobolectricTestRunner.class)
public class RoomSquadOrderTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /** A message sent in the squad room (CheduiChatroomActivity) is stored on the squad and shown in its chat. */
    @Test
    public void squadRoomChatMessageIsStoredOnTheSquad() throws Exception {
        Squad sq = toSquadRoom("13810010001", "13810010002", "吃鸡小队");
        ((EditText) sq.room.findViewById(R.id.edittext)).setText("集合啦");
        sq.room.findViewById(R.id.tv_send_input).performClick();
        AppRun.until(() -> sq.squad.has("messages") && sq.squad.getAsJsonArray("messages").size() == 1, 5000);
        JsonObject m = sq.squad.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("集合啦", m.get("text").getAsString());
        assertEquals(sq.captain.id, m.get("userId").getAsInt());
        // the squad room's chat list (the emoji pages reuse its id, so the activity's own field is read; the list
        // has no height in the generated layout, so its adapter is read)
        java.lang.reflect.Field list = CheduiChatroomActivity.class.getDeclaredField("recycleview");
        list.setAccessible(true);
        androidx.recyclerview.widget.RecyclerView chat = (androidx.recyclerview.widget.RecyclerView) list.get(sq.room);
        AppRun.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chat.getAdapter()).getData().stream()
                .anyMatch(d -> "集合啦".equals(((com.ok100.okreader.bean.CreateHomeMsgBean.DataBean) d).getText())), 5000);
        leave(sq);
        sq.play.finish();
    }

    /** Back from the squad room the tip dialog holds the squad gifts; 小红花 goes to the mate (5 of them). */
    @Test
    public void tipDialogSendsTheSquadGiftToTheMate() throws Exception {
        Squad sq = toSquadRoom("13810010011", "13810010012", "上分小队");
        sq.captain.userAndroidBalance = 100;
        int before = sq.mate.divisionBalance;
        leave(sq);
        AppRun.until(() -> AppRun.fragment(sq.play, "dashangDialog") != null, 5000);
        DialogFragment tip = (DialogFragment) AppRun.fragment(sq.play, "dashangDialog");
        AppRun.until(() -> gifts(tip).contains("小红花") && gifts(tip).contains("原谅帽"), 5000);
        tip.getDialog().findViewById(R.id.relativalayout1).performClick();
        AppRun.until(() -> sq.mate.divisionBalance == before + 5, 5000);
        assertEquals(95, sq.captain.userAndroidBalance);
        tip.dismiss();
        sq.play.finish();
    }

    /** The squad room, closed once the squad is disbanded, is out of the squad's channel: a mate's app counts only the mate there. */
    @Test
    public void closedSquadRoomLeavesTheSquadChannel() throws Exception {
        Squad sq = toSquadRoom("13800000531", "13800000532", "散伙小队");
        String channel = sq.room.cheduiId;
        RtmClient mateApp = RtmClient.createInstance(sq.play, "test", new AppRun.PeerListener());
        mateApp.login(null, "" + sq.mate.id, null);
        mateApp.createChannel(channel, new AppRun.ChannelListener(new java.util.ArrayList<>())).join(null);
        AppRun.until(() -> members(mateApp, channel) == 2, 5000);
        leave(sq);
        // the system then destroys the finished room
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(sq.room);
        system.callActivityOnStop(sq.room);
        system.callActivityOnDestroy(sq.room);
        AppRun.until(() -> members(mateApp, channel) == 1, 5000);
        mateApp.logout(null);
        mateApp.release();
        sq.play.finish();
    }

    /**
     * In the order dialog the host picks the seated player, then the customer among the room's users;
     * the order page comes back with the customer, and the order placed is stored by the backend.
     */
    @Test
    public void roomOrderIsPlacedForThePickedUsers() throws Exception {
        RoomApi.Room room = RoomApi.room(1001);
        String sendOrder = room.isSendOrder;
        int anchor = room.anchorId;
        room.isSendOrder = "1";
        room.anchorId = room.ownerId;
        try {
            PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810010021");
            User me = BackendServer.store().byMobile("13810010021");
            User host = BackendServer.store().user(room.ownerId);
            AppRun.until(() -> play.findViewById(R.id.imageview7).getVisibility() == View.VISIBLE, 5000);
            AppRun.until(() -> BackendServer.rooms().members("1001").contains(me.id), 5000);
            // the dialog lists the seats as they are at the tap: the host on seat 0
            androidx.recyclerview.widget.RecyclerView seats = play.findViewById(R.id.recyclerView_maiwei);
            AppRun.until(() -> RoomSeatsTest.seatUser(seats, 0) == host.id, 10000);

            play.findViewById(R.id.imageview7).performClick();
            AppRun.until(() -> AppRun.fragment(play, "oderDialog") != null, 5000);
            DialogFragment order = (DialogFragment) AppRun.fragment(play, "oderDialog");
            View root = order.getDialog().getWindow().getDecorView();
            AppRun.until(() -> shown(root, host.userName) != null, 15000);
            AppRun.tap(((View) shown(root, host.userName).getParent()).findViewById(R.id.bt));
            AppRun.until(() -> root.findViewById(R.id.textView) != null && root.findViewById(R.id.textView).isShown(), 5000);
            AppRun.tap(root.findViewById(R.id.textView));
            // the room's users (earlier tests' users stay in the room): scroll to the customer's row and tap it
            AppRun.until(() -> root.findViewById(R.id.recycle_view) != null
                    && index(root.findViewById(R.id.recycle_view), me.id) >= 0, 5000);
            androidx.recyclerview.widget.RecyclerView users = root.findViewById(R.id.recycle_view);
            int at = index(users, me.id);
            users.scrollToPosition(at);
            AppRun.until(() -> users.findViewHolderForAdapterPosition(at) != null, 5000);
            AppRun.tap(users.findViewHolderForAdapterPosition(at).itemView);

            // the order page again, now with the customer picked
            AppRun.until(() -> root.findViewById(R.id.tv_2) != null && root.findViewById(R.id.tv_2).isShown()
                    && me.userName.contentEquals(((TextView) root.findViewById(R.id.tv_2)).getText()), 5000);
            ((EditText) root.findViewById(R.id.et1)).setText("2");
            ((EditText) root.findViewById(R.id.et2)).setText("15");
            assertEquals("30.0", ((TextView) root.findViewById(R.id.price)).getText().toString());
            int orders = RoomMoreApi.ORDERS.size();
            root.findViewById(R.id.oder_bt).performClick();
            AppRun.until(() -> RoomMoreApi.ORDERS.stream().skip(orders).anyMatch(o -> o.get("toUserId").getAsInt() == me.id), 5000);
            JsonObject placed = RoomMoreApi.ORDERS.stream().filter(o -> o.get("toUserId").getAsInt() == me.id).findFirst().get();
            assertEquals(host.id, placed.get("getUserId").getAsInt());
            assertEquals(2, placed.get("num").getAsInt());
            assertEquals(15.0, placed.get("price").getAsDouble(), 0.001);
            AppRun.until(() -> !order.isAdded(), 5000);
            play.finish();
        } finally {
            room.isSendOrder = sendOrder;
            room.anchorId = anchor;
        }
    }

    /** A started squad and its room as the captain sees them. */
    private static final class Squad {
        PlayChatRoomActivity play;
        CheduiChatroomActivity room;
        Intent toRoom;
        JsonObject squad;
        User captain;
        User mate;
    }

    /** The captain creates a squad in the game room, the mate joins (through the backend) and the captain starts it. */
    private static Squad toSquadRoom(String captainPhone, String matePhone, String title) throws Exception {
        Squad sq = new Squad();
        sq.play = RoomsTest.enterGameRoom(captainPhone);
        sq.captain = BackendServer.store().byMobile(captainPhone);
        RoomApi.Room room = RoomApi.room(1001);
        RoomExtrasTest.calm();
        sq.play.findViewById(R.id.ll_play_chatroom_create).performClick();
        Activity create = AppRun.follow(sq.play);
        assertTrue(create instanceof ChoosePlayChatroomTypeActivity);
        ((EditText) create.findViewById(R.id.edittext)).setText(title);
        create.findViewById(R.id.tv_commit).performClick();
        AppRun.until(create::isFinishing, 5000);
        for (JsonObject s : room.squads) {
            if (s.get("userId").getAsInt() == sq.captain.id) {
                sq.squad = s;
            }
        }
        assertNotNull(sq.squad);
        AppRun.until(() -> sq.play.findViewById(R.id.ll_play_chatroom_start).getVisibility() == View.VISIBLE, 5000);
        sq.mate = BackendServer.store().phoneUser(matePhone);
        assertTrue(RoomMoreTest.post(sq.mate, "/api/ranks/joinRanksByRands",
                "{\"homeId\":\"1001\",\"ranksId\":\"" + sq.squad.get("id").getAsString() + "\"}").contains("\"errno\":0"));
        RoomExtrasTest.calm();
        sq.play.findViewById(R.id.ll_play_chatroom_start).performClick();
        AppRun.until(() -> AppRun.startedNext(sq.play), 5000);
        sq.toRoom = shadowOf(sq.play).peekNextStartedActivityForResult().intent;
        Activity chedui = AppRun.follow(sq.play);
        assertTrue(chedui instanceof CheduiChatroomActivity);
        sq.room = (CheduiChatroomActivity) chedui;
        AppRun.until(() -> title.contentEquals(((TextView) chedui.findViewById(R.id.tv_zhubo_name_up)).getText()), 5000);
        return sq;
    }

    /** The captain disbands the squad in its room and is back in the game room. */
    private static void leave(Squad sq) throws Exception {
        RoomExtrasTest.calm();
        sq.room.findViewById(R.id.ll_play_chatroom_jiesan).performClick();
        AppRun.until(sq.room::isFinishing, 5000);
        shadowOf(sq.play).receiveResult(sq.toRoom, shadowOf(sq.room).getResultCode(), shadowOf(sq.room).getResultIntent());
    }

    /** How many are in the channel, as the client is told. */
    private static int members(RtmClient client, String channel) {
        int[] count = {-1};
        client.getChannelMemberCount(java.util.Collections.singletonList(channel), new ResultCallback<List<RtmChannelMemberCount>>() {
            @Override
            public void onSuccess(List<RtmChannelMemberCount> counts) {
                count[0] = counts.get(0).getMemberCount();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                count[0] = 0;
            }
        });
        AppRun.until(() -> count[0] >= 0, 5000);
        return count[0];
    }

    /** The names of the gifts the tip dialog holds. */
    @SuppressWarnings("unchecked")
    private static List<String> gifts(DialogFragment tip) {
        try {
            java.lang.reflect.Field f = tip.getClass().getDeclaredField("giftList");
            f.setAccessible(true);
            List<String> names = new java.util.ArrayList<>();
            for (com.ok100.okreader.bean.RanksGiftBean.DataBean.ListBean b
                    : (List<com.ok100.okreader.bean.RanksGiftBean.DataBean.ListBean>) f.get(tip)) {
                names.add(b.getGiftName());
            }
            return names;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the user in the order dialog's user list, or -1. */
    private static int index(androidx.recyclerview.widget.RecyclerView users, int userId) {
        if (!(users.getAdapter() instanceof com.ok100.oder.adapter.OderUserListAdapter)) {
            return -1;
        }
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) users.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((com.ok100.oder.OderUserList.DataBean.ListBean) data.get(i)).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    /** The shown text view with exactly this text, or null. */
    private static View shown(View root, String text) {
        return RoomExtrasTest.find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }
}
