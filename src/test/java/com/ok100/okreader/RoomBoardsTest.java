/*
 * Drives the app under Robolectric against the test backend to check the overall and per-room
 * ranking boards, the audience room's chat and reporting from a room. Each test first seeds data
 * by posting gifts straight to the backend through giveGift. It then opens screens with the AppRun
 * helpers (toMain, tap, follow, until) and polls the rendered text until the expected names or
 * values appear. user maps a phone number to one backend account, and pages collects the two
 * ranking fragments of a screen or dialog. enterRadioRoom is also called from RoomChatExtrasTest
 * to open room 1002.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.okpay.fragment.RankPagerAllZongFragment;
import com.ok100.okpay.fragment.RankPagerFragment;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.CharRoomAudActivity;
import com.ok100.okreader.activity.JvbaoActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.activity.ZongbangActivity;
import com.ok100.okreader.adapter.ChatListAdapter;
import com.ok100.okreader.bean.SendMessageBean;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.RoomBoardsApi;
import standin.backend.User;

/** Overall boards and room rankings, the audience room, reporting from a room. */
@RunWith(RobolectricTestRunner.class)
public class RoomBoardsTest {
    /**
     * Calls AppRun.closeAll after every test, so whatever it keeps from one test does not carry
     * into the next.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Runs once, when the class loads, so AppRun.backend is called before any test method and
        // before giveGift opens a connection to BackendServer.url.
        AppRun.backend();
    }

    /** The overall boards (贡献 and 魅力 of the week, then the month) show who gave and who got gifts. */
    @Test
    public void overallBoardsShowTheWeeksGiverAndReceiver() throws Exception {
        // Both users come from user(), which reuses the account already stored for the number or
        // creates one through phoneUser.
        User giver = user("13810003001");
        User receiver = user("13810003002");
        // The gift is given in room 1003, not in the room the boards are reached from, and the
        // overall boards still count it: the 5200 values asserted below come from this single call
        // of ten gift 3s.
        giveGift(giver, receiver.id, 3, 10, 1003);
        BookMainActivity main = AppRun.toMain();
        // The overall boards open from the chat fragment's iv_zongbang button, and follow returns
        // the activity that this tap started.
        AppRun.tap(main.chatFragment.getView().findViewById(R.id.iv_zongbang));
        Activity boards = AppRun.follow(main);
        assertTrue(boards instanceof ZongbangActivity);
        // Page 0 is the 贡献 board, where givers are listed, and page 1 is the 魅力 board, where
        // receivers are listed, in the order pages returns them.
        List<Fragment> pages = pages(boards, RankPagerAllZongFragment.class);
        // The rankings load asynchronously, so the test polls for up to 8 s before it asserts
        // anything.
        AppRun.until(() -> RoomsTest.texts(pages.get(0).getView()).contains(giver.userName)
                && RoomsTest.texts(pages.get(1).getView()).contains(receiver.userName), 8000);
        assertTrue(RoomsTest.texts(pages.get(0).getView()).contains("贡献值5200"));
        assertTrue(RoomsTest.texts(pages.get(1).getView()).contains("魅力值5200"));
        // The receiver gave nothing, so its name on page 0 would mean both pages show the same
        // list.
        assertFalse(RoomsTest.texts(pages.get(0).getView()).contains(receiver.userName));
        // r1 switches the page to the month board, recognised by its countdown label, and the gift
        // given above must show there as well.
        AppRun.tap(pages.get(0).getView().findViewById(R.id.r1));
        AppRun.until(() -> RoomsTest.texts(pages.get(0).getView()).contains("本月榜单结束倒计时：")
                && RoomsTest.texts(pages.get(0).getView()).contains(giver.userName), 8000);
        boards.finish();
    }

    /** The overall boards rebuilt by the system (a rotation): the second page is still the 魅力 board. */
    @Test
    public void recreatedOverallBoardsKeepEachPagesBoard() throws Exception {
        User giver = user("13810003031");
        User receiver = user("13810003032");
        giveGift(giver, receiver.id, 3, 10, 1003);
        BookMainActivity main = AppRun.toMain();
        AppRun.tap(main.chatFragment.getView().findViewById(R.id.iv_zongbang));
        // Builds the boards activity from the intent main started, and recreate() then destroys
        // and rebuilds it, so the pages checked are the ones restored after the rebuild.
        Activity boards = Robolectric.buildActivity(ZongbangActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().recreate().get();
        List<Fragment> pages = pages(boards, RankPagerAllZongFragment.class);
        AppRun.until(() -> RoomsTest.texts(pages.get(1).getView()).contains(receiver.userName), 8000);
        // If the restored second page came back as the giver board, the giver's name would show
        // here and the test would fail.
        assertFalse(RoomsTest.texts(pages.get(1).getView()).contains(giver.userName));
        boards.finish();
    }

    /** A room's rankings show the gifts given in that room only. */
    @Test
    public void roomRankingsShowOnlyTheGiftsOfThatRoom() throws Exception {
        User giver = user("13810003011");
        User elsewhere = user("13810003012");
        User receiver = user("13810003013");
        // The same receiver gets three of gift 2 in room 1002 and five in room 1003. Room 1002's
        // boards must show 30, which comes from the first call alone, so both the room 1003 gift
        // and its giver are left out.
        giveGift(giver, receiver.id, 2, 3, 1002);
        giveGift(elsewhere, receiver.id, 2, 5, 1003);
        // A third user enters the room, so the viewer is neither the giver nor the receiver.
        YuleChatRoomActivity room = enterRadioRoom("13810003014");
        // The header opens the rankings as a DialogFragment tagged rankDialog; its pages sit in
        // the dialog's child fragment manager, which is why the dialog itself is passed to pages.
        AppRun.tap(room.findViewById(R.id.ic_header));
        DialogFragment rank = (DialogFragment) AppRun.fragment(room, "rankDialog");
        List<Fragment> pages = pages(rank, RankPagerFragment.class);
        AppRun.until(() -> RoomsTest.texts(pages.get(0).getView()).contains(giver.userName)
                && RoomsTest.texts(pages.get(1).getView()).contains(receiver.userName), 8000);
        assertTrue(RoomsTest.texts(pages.get(0).getView()).contains("贡献值30"));
        assertFalse(RoomsTest.texts(pages.get(0).getView()).contains(elsewhere.userName));
        assertTrue(RoomsTest.texts(pages.get(1).getView()).contains("魅力值30"));
        AppRun.tap(pages.get(0).getView().findViewById(R.id.r1));
        AppRun.until(() -> RoomsTest.texts(pages.get(0).getView()).contains("本月榜单结束倒计时："), 5000);
        rank.dismiss();
        room.finish();
    }

    /** A room's rankings rebuilt with the room by the system (a rotation) still show that room's boards, 魅力 on the second page. */
    @Test
    public void recreatedRoomRankingsKeepTheRoomsBoards() throws Exception {
        User giver = user("13800000522");
        User receiver = user("13800000523");
        giveGift(giver, receiver.id, 2, 3, 1002);
        YuleChatRoomActivity entered = enterRadioRoom("13800000524");
        // Clears isAcitvity and calls leavelChannel and relesePara on the first room before a
        // second instance is built from the same intent; the test ends with the same three steps
        // on the second room.
        entered.isAcitvity = false;
        entered.leavelChannel();
        entered.relesePara();
        ActivityController<YuleChatRoomActivity> room = Robolectric.buildActivity(YuleChatRoomActivity.class, entered.getIntent()).setup();
        AppRun.until(() -> RoomsTest.texts(room.get().getWindow().getDecorView()).contains("深夜电台"), 8000);
        AppRun.tap(room.get().findViewById(R.id.ic_header));
        AppRun.until(() -> AppRun.fragment(room.get(), "rankDialog") != null, 5000);
        // Rebuilds the room with rankDialog open, so the dialog is looked up again through
        // room.get(); a reference taken before recreate would point at the old instance.
        room.recreate();
        List<Fragment> pages = pages((Fragment) AppRun.fragment(room.get(), "rankDialog"), RankPagerFragment.class);
        AppRun.until(() -> RoomsTest.texts(pages.get(1).getView()).contains(receiver.userName), 8000);
        assertFalse(RoomsTest.texts(pages.get(1).getView()).contains(giver.userName));
        room.get().isAcitvity = false;
        room.get().leavelChannel();
        room.get().relesePara();
        room.get().finish();
    }

    /** The feed's chat-room row lists the rooms; a tap opens the audience room with its host, whose chat stores a message and shows each one, its own and another user's, as "name:text". */
    @Test
    public void feedChatRoomRowOpensTheAudienceRoom() throws Exception {
        RoomsTest.grantRoomPermissions();
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810003023");
        // Among the feed's rows, the one whose type is 14 holds a nested RecyclerView of chat
        // rooms.
        RecyclerView list = FeedTest.feedTab(main);
        View row = FeedTest.row(list, FeedTest.rowOfType(list, "14"));
        RecyclerView rooms = row.findViewById(R.id.recycleview_chatroom);
        // radio stays -1 when no title equals 深夜电台, and the assertion below then fails with its
        // message; if several rows match, the last one is kept.
        int radio = -1;
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if ("深夜电台".contentEquals(((TextView) rooms.getChildAt(i).findViewById(R.id.tv_title1)).getText())) {
                radio = i;
            }
        }
        assertTrue("the row shows the room 深夜电台", radio >= 0);
        rooms.getChildAt(radio).performClick();
        Activity room = AppRun.follow(main);
        assertTrue(room instanceof CharRoomAudActivity);
        // The expected host name is read from the backend store for room 1002's owner and must
        // appear in the room's host field.
        String host = BackendServer.store().user(RoomApi.room(1002).ownerId).userName;
        AppRun.until(() -> host.contentEquals(((TextView) room.findViewById(R.id.tv_lianmai_zhubo_name)).getText()), 8000);
        assertEquals("ID 1002", ((TextView) room.findViewById(R.id.tv_home_id)).getText().toString());
        RecyclerView chatList = room.findViewById(R.id.recycleview);
        ChatListAdapter chat = (ChatListAdapter) chatList.getAdapter();
        // the chat's rows as laid out: each row's tv_content as the user reads it
        Supplier<List<String>> shown = () -> {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < chat.getData().size(); i++) {
                out.add(((TextView) FeedTest.row(chatList, i).findViewById(R.id.tv_content)).getText().toString());
            }
            return out;
        };
        ((EditText) room.findViewById(R.id.edittext)).setText("听众房间好 16020");
        AppRun.tap(room.findViewById(R.id.tv_send_input));
        // Waits in three stages: first for the adapter data to hold the sent text, then for the
        // backend to have stored it in room 1002's messages, then for the laid-out row to read
        // name:text.
        AppRun.until(() -> chat.getData().stream().anyMatch(b -> b.getContent().contains("听众房间好 16020")), 5000);
        assertTrue(RoomApi.room(1002).messages.stream().anyMatch(m -> "听众房间好 16020".equals(m.get("text").getAsString())));
        // Calling user() with the signed-in number returns that same account, so me is the
        // sender's display name.
        String me = user("13810003023").userName;
        AppRun.until(() -> shown.get().contains(me + ":听众房间好 16020"), 5000);
        ((EditText) room.findViewById(R.id.edittext)).setText("第二句 16021");
        AppRun.tap(room.findViewById(R.id.tv_send_input));
        // A second send checks that each later message gets its own row, not only the first one.
        AppRun.until(() -> shown.get().contains(me + ":第二句 16021"), 5000);
        // another user's app sends on the room's channel what MessageUtlis.getSendMessage builds
        User other = user("13810003024");
        String meId = "" + user("13810003023").id;
        // Waits until the signed-in user is a member of channel 1002 before the other client
        // sends, so the room is listening when the message goes out.
        AppRun.until(() -> RoomSeatsMoreTest.inChannel("1002", meId), 8000);
        // A second RTM client in the same process acts as the other user's app. It is logged out
        // and released in finally, so a failed wait cannot leave it logged in.
        RtmClient otherApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            otherApp.login(null, "" + other.id, null);
            RtmChannel channel = otherApp.createChannel("1002", null);
            channel.join(null);
            SendMessageBean bean = new SendMessageBean();
            // The content already carries the name:text form, so the row must show it unchanged
            // with the sender's name.
            bean.setContent(other.userName + ":别人的话 16022");
            bean.setUserLever("1");
            RtmMessage text = otherApp.createMessage();
            text.setText(new Gson().toJson(bean));
            channel.sendMessage(text, new SendMessageOptions(), null);
            AppRun.until(() -> shown.get().contains(other.userName + ":别人的话 16022"), 8000);
        } finally {
            otherApp.logout(null);
            otherApp.release();
        }
        // a row of plain text stays as it is
        assertTrue(chat.getData().get(0).getContent().startsWith("温馨提示："));
        // Row 0 is the room's notice that starts with 温馨提示：, and the text shown for it must equal
        // its stored content exactly.
        assertEquals(chat.getData().get(0).getContent(), shown.get().get(0));
        room.finish();
    }

    /** From a room's settings button a guest reports the host with a reason; the report reaches the backend. */
    @Test
    public void reportFromARoomReachesTheBackend() {
        YuleChatRoomActivity room = enterRadioRoom("13810003021");
        int me = user("13810003021").id;
        String host = BackendServer.store().user(RoomApi.room(1002).ownerId).userName;
        // For a guest, room_set opens the report screen, JvbaoActivity, with the host's name
        // already filled in.
        AppRun.tap(room.findViewById(R.id.room_set));
        Activity report = AppRun.follow(room);
        assertTrue(report instanceof JvbaoActivity);
        assertEquals(host, ((TextView) report.findViewById(R.id.tv_zhubo_name)).getText().toString());
        RecyclerView reasons = report.findViewById(R.id.recycleview);
        AppRun.until(() -> RoomsTest.texts(reasons).contains("广告骚扰"), 5000);
        // Clicks every visible reason row whose text contains 广告骚扰. The stored reportType is then
        // expected to be 3.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (RoomsTest.texts(reasons.getChildAt(i)).contains("广告骚扰")) {
                reasons.getChildAt(i).performClick();
            }
        }
        ((EditText) report.findViewById(R.id.edittext)).setText("房间里发广告 13810003021");
        AppRun.tap(report.findViewById(R.id.tv_commit));
        // Waits for the report screen to finish itself after the commit, and only then reads the
        // reports the backend stored.
        AppRun.until(report::isFinishing, 5000);
        // Keeps the last stored report whose userId is the signed-in user. If there is none,
        // stored stays null and the next assertion throws.
        JsonObject stored = null;
        for (JsonObject r : RoomBoardsApi.reports()) {
            if (r.get("userId").getAsInt() == me) {
                stored = r;
            }
        }
        assertEquals("房间里发广告 13810003021", stored.get("reportContent").getAsString());
        assertEquals("3", stored.get("reportType").getAsString());
        room.finish();
    }

    /** Signs in and opens the entertainment room 深夜电台 (1002) from the room home's hot tab. */
    static YuleChatRoomActivity enterRadioRoom(String phone) {
        RoomsTest.grantRoomPermissions();
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, phone);
        // Page 0 of the room home is the hot tab. Its room list loads asynchronously, so the title
        // is awaited before the rows are searched.
        View hot = RoomsTest.page(main, 0);
        AppRun.until(() -> RoomsTest.texts(hot).contains("深夜电台"), 10000);
        RecyclerView rows = hot.findViewById(R.id.recycleview);
        // If no row matches, radio stays null and performClick throws.
        View radio = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (RoomsTest.texts(rows.getChildAt(i)).contains("深夜电台")) {
                radio = rows.getChildAt(i);
            }
        }
        // HomeFragment opens a room only when Utils.isFastClick(2000) lets the tap through (wall clock).
        long calm = System.currentTimeMillis() + 2100;
        // The extra 100 ms beyond the 2000 ms window gives a margin before the click.
        AppRun.until(() -> System.currentTimeMillis() > calm, 5000);
        radio.performClick();
        // Waits until main has started an activity, so follow has one to return.
        AppRun.until(() -> AppRun.startedNext(main), 5000);
        YuleChatRoomActivity room = (YuleChatRoomActivity) AppRun.follow(main);
        // homeId proves that the row tapped was room 1002 and not another room listed on the tab.
        assertEquals("1002", room.homeId);
        AppRun.until(() -> RoomsTest.texts(room.getWindow().getDecorView()).contains("深夜电台"), 8000);
        return room;
    }

    /** The ranking pages of the screen or dialog, in tab order. */
    private static List<Fragment> pages(Object host, Class<? extends Fragment> type) {
        // Makes one always-true call to until before the fragment manager is read; how long it
        // waits is up to AppRun.until.
        AppRun.until(() -> true, 300);
        // An activity keeps its pages in its support fragment manager, and a dialog fragment keeps
        // them in its child manager.
        List<Fragment> all = host instanceof FragmentActivity
                ? ((FragmentActivity) host).getSupportFragmentManager().getFragments()
                : ((Fragment) host).getChildFragmentManager().getFragments();
        // Drops every fragment that is not of the requested type, then requires exactly two: a
        // giver board and a receiver board.
        all.removeIf(f -> !type.isInstance(f));
        assertEquals(2, all.size());
        return all;
    }

    /**
     * Holds BackendServer.LOCK for both the lookup and the creation, so a number that has no
     * account yet gets one from phoneUser inside the same lock.
     */
    private static User user(String phone) {
        synchronized (BackendServer.LOCK) {
            User u = BackendServer.store().byMobile(phone);
            return u != null ? u : BackendServer.store().phoneUser(phone);
        }
    }

    /** The giver's app sends a gift to the user in the room (as the room's gift panel does). */
    private static void giveGift(User from, int toUserId, int giftId, int num, int homeId) throws Exception {
        String token;
        synchronized (BackendServer.LOCK) {
            // Sets the giver's balance to 10000 and takes the first token issueTokens returns,
            // with both steps done under the store lock.
            from.userAndroidBalance = 10000;
            token = BackendServer.store().issueTokens(from)[0];
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                BackendServer.url("/api/BoxAndGift/addGiftHomeAndRanks")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        // giftId, num and homeId are sent as strings, ranksId as 0, and userIds as a one-element
        // array. For example, giveGift(g, 42, 3, 10, 1003) writes
        // {"giftId":"3","num":"10","homeId":"1003","ranksId":"0","userIds":[42]}.
        c.getOutputStream().write(("{\"giftId\":\"" + giftId + "\",\"num\":\"" + num + "\",\"homeId\":\"" + homeId
                + "\",\"ranksId\":\"0\",\"userIds\":[" + toUserId + "]}").getBytes("UTF-8"));
        // Reading the response stream completes the request. A reply without "errno":0 fails the
        // calling test at once.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"errno\":0"));
    }
}
