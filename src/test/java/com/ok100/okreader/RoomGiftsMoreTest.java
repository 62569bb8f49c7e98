/*
 * Tests gift flows that move coins in the game room between the signed-in app user and other
 * backend users. The red packet test adds a second messaging client for another user in the room's
 * channel. Packets go out over that channel and are grabbed through the backend's bag endpoints,
 * and the coin balances are checked both ways. In the airdrop test another user pays for an
 * airdrop before the app user enters and claims it. The two box tests buy a box from the gift
 * panel, reopen the panel on its backpack tab and open the box there.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.adapter.OpenBaoxiangAdapter;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.PayBoxBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.RoomGiftsMoreApi;
import standin.backend.User;

/** Gifts in a game room: red packets (福袋) both ways between two users, opening an airdrop (空投) and a treasure box (宝箱). */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftsMoreTest {
    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Brings the backend up once, when the class loads.
        AppRun.backend();
    }

    /**
     * The user sends a red packet from the gift panel; a second user in the room's channel hears it and grabs
     * a share. That user sends one back; the user taps it in the chat and grabs a share. Coins move each way.
     */
    @Test
    public void redPacketsAreSentAndGrabbedBetweenTwoUsers() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        // The room's anchor is saved and set to the owner, then restored in the finally block for
        // later tests.
        int anchor = room.anchorId;
        room.anchorId = room.ownerId;
        User other;
        synchronized (BackendServer.LOCK) {
            other = BackendServer.store().phoneUser("13810015012");
            // The other user starts at 300 coins, so a grab can be measured as the rise above 300.
            other.userAndroidBalance = 300;
        }
        List<String> heard = new ArrayList<>();
        RtmClient otherApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            // The second client logs in under the other user's id, joins the channel named after
            // the room id and collects what it hears.
            otherApp.login(null, "" + other.id, null);
            RtmChannel channel = otherApp.createChannel("" + room.homeId, new AppRun.ChannelListener(heard));
            channel.join(null);
            PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810015011", 500);
            User me = BackendServer.store().byMobile("13810015011");
            RecyclerView chat = chatList(play);
            // the red packets go through the room's messaging channel, which the room is in once it has welcomed the user
            RoomsTest.welcomed(play);

            play.findViewById(R.id.iv_liwu).performClick();
            View panel = dialogView(play, "gotoGetshowEndlDialog");
            AppRun.until(() -> shows(panel, "福袋"), 5000);
            RoomExtrasTest.tapText(panel, "福袋");
            // The 福袋 costs 100 of the user's 500 coins, leaving 400.
            panel.findViewById(R.id.tv_liwu_noly_send).performClick();
            AppRun.until(() -> me.userAndroidBalance == 400, 5000);
            AppRun.until(() -> heard.stream().anyMatch(t -> t.contains("app_user_home_bag_pay")), 5000);
            // Parses the first heard text that carries app_user_home_bag_pay. Its
            // appUserHomeBagPay object names the sender and holds the bagPayId that the grab
            // needs.
            JsonObject mine = new JsonParser().parse(heard.stream().filter(t -> t.contains("app_user_home_bag_pay"))
                    .findFirst().get()).getAsJsonObject().getAsJsonObject("appUserHomeBagPay");
            assertEquals(me.id, mine.get("userId").getAsInt());
            AppRun.until(() -> row(chat, m -> m.getPayBagMsgBean() != null
                    && m.getPayBagMsgBean().getAppUserHomeBagPay().getUserId() == me.id) >= 0, 5000);

            // The other user's app grabs a share of it.
            assertTrue(RoomMoreTest.post(other, "/api/bag/payBagDetailV2", "{\"bagPayId\":" + mine.get("bagPayId") + "}")
                    .contains("\"errno\":0"));
            // The grab is the rise above 300 and must lie within the packet's 100 coins; a balance
            // of 337, for example, means a grab of 37.
            int grabbed = other.userAndroidBalance - 300;
            assertTrue(grabbed > 0 && grabbed <= 100);

            // The other user sends one into the room, the way the room's send does: pay, then pass it on.
            String reply = RoomMoreTest.post(other, "/api/bag/payBagV2",
                    "{\"bagId\":\"21\",\"homeId\":\"" + room.homeId + "\",\"payBagType\":\"1\"}");
            // Paying takes 100 from the other user's 300 plus the grab, which leaves 200 plus
            // grabbed.
            assertEquals(200 + grabbed, other.userAndroidBalance);
            RtmMessage message = otherApp.createMessage();
            // The reply's data object is sent on the channel, just as the room's own send passes
            // it on, and the app's chat shows it as a new row.
            message.setText(new JsonParser().parse(reply).getAsJsonObject().get("data").toString());
            channel.sendMessage(message, new SendMessageOptions(), null);
            Predicate<CreateHomeMsgBean.DataBean> theirs = m -> m.getPayBagMsgBean() != null
                    && m.getPayBagMsgBean().getAppUserHomeBagPay().getUserId() == other.id;
            AppRun.until(() -> row(chat, theirs) >= 0, 5000);
            // Without this wait, the fast-click guard would drop the packet tap if it came within
            // two seconds of the panel taps.
            RoomExtrasTest.calm();
            // Binds a fresh view of the other user's packet row. Its state reads 未领取 before the
            // tap and must read 已领取 after.
            View packet = rowView(chat, row(chat, theirs));
            assertEquals("未领取", ((TextView) packet.findViewById(R.id.state)).getText().toString());
            packet.findViewById(R.id.content_bg).performClick();
            AppRun.until(() -> "已领取".contentEquals(((TextView) packet.findViewById(R.id.state)).getText()), 5000);
            // Grabbing from the other user's 100-coin packet lifts the balance above 400 and no
            // higher than 500.
            assertTrue(me.userAndroidBalance > 400 && me.userAndroidBalance <= 500);
            play.finish();
        } finally {
            // Even when the test fails, the second client is logged out and released and the
            // anchor is restored.
            otherApp.logout(null);
            otherApp.release();
            room.anchorId = anchor;
        }
    }

    /** Another user's airdrop waits in the room; the user opens it and its gift lands in the backpack. */
    @Test
    public void anAirdropInTheRoomIsOpenedIntoTheBackpack() throws Exception {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        User sender;
        synchronized (BackendServer.LOCK) {
            sender = BackendServer.store().phoneUser("13810015021");
            sender.userAndroidBalance = 300;
        }
        // Buying the airdrop for the room takes 200 coins from the sender's 300, leaving 100.
        assertTrue(RoomMoreTest.post(sender, "/api/bag/userMyBoxByTypeFour", "{\"homeId\":\"" + room.homeId + "\"}")
                .contains("\"errno\":0"));
        assertEquals(100, sender.userAndroidBalance);

        PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810015022", 0);
        User me = BackendServer.store().byMobile("13810015022");
        View drop = play.findViewById(R.id.cl_kt);
        TextView count = play.findViewById(R.id.kt_count);
        // The airdrop button is ready once it is shown, enabled and reading 领取.
        AppRun.until(() -> drop.getVisibility() == View.VISIBLE && drop.isEnabled() && "领取".contentEquals(count.getText()), 8000);
        RoomExtrasTest.calm();
        drop.performClick();
        AppRun.until(() -> "已领取".contentEquals(count.getText()), 5000);
        RecyclerView chat = chatList(play);
        // The opening shows up as a chat row of type app_user_home_gift_open_pay. The row carries
        // the user's name and has the sender's name followed by 的空投 as its name. Its content is
        // the gift, which must now be in the backpack exactly once.
        int at = row(chat, m -> "app_user_home_gift_open_pay".equals(m.getMessageType())
                && me.userName.equals(m.getUserName()) && (sender.userName + "的空投").equals(m.getName()));
        assertTrue(at >= 0);
        String gift = rows(chat).get(at).getContent();
        assertEquals(1, RoomGiftsMoreApi.backpack(me, gift));
        play.finish();
    }

    /** A box bought from the panel goes into the backpack; opened there it shows what it gave, which lands in the backpack. */
    @Test
    public void aBoxIsBoughtThenOpenedFromTheBackpack() {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        int anchor = room.anchorId;
        room.anchorId = room.ownerId;
        try {
            PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810015031", 500);
            User me = BackendServer.store().byMobile("13810015031");
            // Bought from the panel, closed and opened again, the panel's backpack tab holds the box.
            View again = boxPickedInBackpack(play, me);
            // Buying the box took 20 of the 500 coins.
            assertEquals(480, me.userAndroidBalance);
            TextView open = again.findViewById(R.id.tv_send_luwu);
            // On the backpack box the send button still reads 购买, yet tapping it opens the box.
            assertEquals("购买", open.getText().toString());
            open.performClick();
            View result = dialogView(play, "headViewDialog");
            RecyclerView prizes = result.findViewById(R.id.recycleview);
            // The result dialog is ready once its list has an OpenBaoxiangAdapter holding exactly
            // one prize.
            AppRun.until(() -> prizes.getAdapter() instanceof OpenBaoxiangAdapter
                    && ((OpenBaoxiangAdapter) prizes.getAdapter()).getData().size() == 1, 5000);
            PayBoxBean.DataBean.ListBean won = ((OpenBaoxiangAdapter) prizes.getAdapter()).getData().get(0);
            assertEquals("1", won.getGiftNum() + "");
            // Measuring and laying out the list creates the first row's holder, so its shown name
            // can be compared with the prize's.
            prizes.measure(0, 0);
            prizes.layout(0, 0, 1080, 400);
            View first = prizes.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(won.getGiftName(), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
            // Opening uses up the box and adds one of the prize to the backpack.
            assertEquals(0, RoomGiftsMoreApi.backpack(me, "魅力宝箱"));
            assertEquals(1, RoomGiftsMoreApi.backpack(me, won.getGiftName()));
            // The backpack tab now holds the gift the box gave.
            AppRun.until(() -> shows(again, won.getGiftName()), 5000);
            ((DialogFragment) AppRun.fragment(play, "headViewDialog")).dismiss();
            play.finish();
        } finally {
            // Restores the anchor for later tests, whatever the outcome.
            room.anchorId = anchor;
        }
    }

    /** A box bought from the gift panel, then picked on the reopened panel's backpack tab; the panel's view. */
    private static View boxPickedInBackpack(PlayChatRoomActivity play, User me) {
        // Buys the box with the panel's send button, then closes the panel by tapping its
        // background and waits for the fragment to go. After the fast-click wait it reopens the
        // panel and picks the box on the backpack tab.
        play.findViewById(R.id.iv_liwu).performClick();
        View panel = dialogView(play, "gotoGetshowEndlDialog");
        AppRun.until(() -> shows(panel, "魅力宝箱"), 5000);
        RoomExtrasTest.tapText(panel, "魅力宝箱");
        panel.findViewById(R.id.tv_send_luwu).performClick();
        AppRun.until(() -> RoomGiftsMoreApi.backpack(me, "魅力宝箱") == 1, 5000);
        panel.findViewById(R.id.rl_liwu_bg).performClick();
        AppRun.until(() -> AppRun.fragment(play, "gotoGetshowEndlDialog") == null, 5000);
        RoomExtrasTest.calm();
        play.findViewById(R.id.iv_liwu).performClick();
        View again = dialogView(play, "gotoGetshowEndlDialog");
        again.findViewById(R.id.ll_beibao).performClick();
        AppRun.until(() -> shows(again, "魅力宝箱"), 5000);
        RoomExtrasTest.tapText(again, "魅力宝箱");
        return again;
    }

    private static View dialogView(Activity a, String tag) {
        // Waits until the fragment and its dialog both exist before reading the dialog's window.
        AppRun.until(() -> AppRun.fragment(a, tag) != null && ((DialogFragment) AppRun.fragment(a, tag)).getDialog() != null, 5000);
        return ((DialogFragment) AppRun.fragment(a, tag)).getDialog().getWindow().getDecorView();
    }

    /** A box picked in the backpack still opens after a look at the special tab's naming gift. */
    @Test
    public void aBackpackBoxStillOpensAfterALookAtTheNamingTab() {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        int anchor = room.anchorId;
        room.anchorId = room.ownerId;
        try {
            PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810015041", 500);
            User me = BackendServer.store().byMobile("13810015041");
            View again = boxPickedInBackpack(play, me);
            // The naming gift on the special tab is picked, then the backpack tab is reopened
            // without tapping the box again. The send must therefore still act on the box.
            again.findViewById(R.id.ll_teshu).performClick();
            AppRun.until(() -> shows(again, "冠名礼物"), 5000);
            RoomExtrasTest.tapText(again, "冠名礼物");
            again.findViewById(R.id.ll_beibao).performClick();
            again.findViewById(R.id.tv_send_luwu).performClick();
            dialogView(play, "headViewDialog");
            // The box is gone from the backpack, which shows that the send opened it.
            assertEquals(0, RoomGiftsMoreApi.backpack(me, "魅力宝箱"));
            ((DialogFragment) AppRun.fragment(play, "headViewDialog")).dismiss();
            play.finish();
        } finally {
            room.anchorId = anchor;
        }
    }

    private static boolean shows(View root, String text) {
        return RoomExtrasTest.find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) != null;
    }

    private static RecyclerView chatList(Activity room) {
        return (RecyclerView) RoomExtrasTest.find(room.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ChatListNewAdapter);
    }

    @SuppressWarnings("unchecked")
    private static List<CreateHomeMsgBean.DataBean> rows(RecyclerView chat) {
        return (List<CreateHomeMsgBean.DataBean>) ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData();
    }

    private static int row(RecyclerView chat, Predicate<CreateHomeMsgBean.DataBean> test) {
        List<CreateHomeMsgBean.DataBean> all = rows(chat);
        // Searches from the end, so the newest matching row wins; the result is -1 when none
        // matches.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (test.test(all.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The row's view as the chat's adapter binds it (binding every row of a long chat would bind others' rows too). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View rowView(RecyclerView chat, int row) {
        RecyclerView.Adapter adapter = chat.getAdapter();
        // Adapter positions count the header rows before the data rows, so with one header, data
        // row 4 is position 5.
        int position = row + ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount();
        // Creates and binds a new holder outside the list, so only this row is bound and the
        // holder is not attached to the chat.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(chat, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
