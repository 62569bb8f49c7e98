/*
 * Robolectric tests of room 1002's chat and the host's tools: a GIF emoji sent from the panel, a
 * chat image saved as a favourite sticker, the host's mute list, the search of online users and
 * the guard count on the host's seat. Tests enter the room through RoomBoardsTest.enterRadioRoom
 * or through openRadio. They act as other users either by posting to the backend with post or by
 * joining the room's RTM channel with a second client. Tests that change the room's owner or
 * anchor save both ids first and restore them in finally. Small helpers read the chat rows, the
 * online names and, by reflection, the room's level cache.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.bean.AppUserCollectBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.HomeUserByUserIdBean;
import com.ok100.okreader.dialog.HeadViewGuardDialog;
import com.ok100.okreader.fragment.BiaoqingFragment;
import com.ok100.okreader.fragment.ShoucangFragment;
import com.ok100.okreader.utils.AEScbcUtil;
import com.ok100.player.activity.MyNoFansListActivity;
import com.ok100.player.activity.MyRoomSetActivity;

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

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.User;

/** Room chat extras (GIF emoji, favourite stickers), the host's lists, online users and the guard count. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatExtrasTest {
    @After
    public void closeAll() {
        // Calls AppRun.closeAll after each test, so whatever it keeps does not reach the next
        // test.
        AppRun.closeAll();
    }

    static {
        // Calls AppRun.backend when the class loads, before any test posts to BackendServer.url.
        AppRun.backend();
    }

    /**
     * The 深夜电台 room: this number is its backend room id, and as a string it is the name of its RTM
     * channel.
     */
    private static final int RADIO = 1002;

    /** A GIF emoji tapped in the emoji panel reaches the room's chat as that emoji's picture. */
    @Test
    public void aGifEmojiFromThePanelShowsInTheChat() throws Exception {
        YuleChatRoomActivity room = RoomBoardsTest.enterRadioRoom("13810009001");
        User me = BackendServer.store().byMobile("13810009001");
        RecyclerView chat = chatList(room);
        BiaoqingFragment gifs = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            // Of the BiaoqingFragment instances, the one whose teshu argument is "0" holds the GIF
            // faces; if several match, the last one is kept.
            if (f instanceof BiaoqingFragment && "0".equals(f.getArguments().getString("teshu"))) {
                gifs = (BiaoqingFragment) f;
            }
        }
        RecyclerView panel = gifs.getView().findViewById(R.id.recycleview);
        BaseQuickAdapter<?, ?> faces = (BaseQuickAdapter<?, ?>) panel.getAdapter();
        // Position of [大哭D] in the panel's data. indexOf gives -1 when the face is absent, and
        // that -1 would go straight into the click below.
        int cry = faces.getData().indexOf("[大哭D]");
        AppRun.until(() -> true, 300);
        // the emoji comes back on the room's socket only, which the room joins as it opens
        AppRun.until(() -> BackendServer.rooms().members("" + RADIO).contains(me.id), 5000);
        // Fires the panel's item-click listener directly with the face's position and no view, so
        // no touch handling is involved.
        faces.getOnItemClickListener().onItemClick(faces, null, cry);

        // the room shows a socket emoji 200 ms after it comes (a looper timer)
        AppRun.until(() -> idled() && rows(chat).stream().anyMatch(m -> "MSG_USER_ROLL_TEXT".equals(m.getMessageType())
                && m.getUserId() == me.id), 8000);
        // Keeps the last matching row, the same one the wait above found.
        CreateHomeMsgBean.DataBean shown = null;
        for (CreateHomeMsgBean.DataBean m : rows(chat)) {
            if ("MSG_USER_ROLL_TEXT".equals(m.getMessageType()) && m.getUserId() == me.id) {
                shown = m;
            }
        }
        // The row must carry the backend URL of the face's GIF file and the sender's own name.
        assertEquals(BackendServer.url("/files/emoji/face1.gif"), shown.getMineData().getGif_emoji());
        assertEquals(me.userName, shown.getUserName());

        // Another user enters; the welcome their app passes on (createHomeMsg's sendJson, with the
        // entrance attire) puts their level in the room's cache
        User guest;
        // The guest's level is set to 6 before createHomeMsg, so the welcome that is built
        // afterwards reflects it.
        synchronized (BackendServer.LOCK) {
            guest = BackendServer.store().phoneUser("13810009002");
            guest.userLever = 6;
        }
        RtmClient guestApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            guestApp.login(null, "" + guest.id, null);
            RtmChannel channel = guestApp.createChannel("" + RADIO, null);
            channel.join(null);
            // The reply's data field is decrypted with AEScbcUtil.Decrypt, and its sendJson string
            // becomes the text that the guest's client sends on the channel.
            String reply = post(guest, "/api/msg/aes/createHomeMsg", "{\"id\":" + RADIO + ",\"msgType\":\"0\",\"text\":\"欢迎\"}");
            String data = AEScbcUtil.Decrypt(new JsonParser().parse(reply).getAsJsonObject().get("data").getAsString(), "");
            RtmMessage welcome = guestApp.createMessage();
            welcome.setText(new JsonParser().parse(data).getAsJsonObject().get("sendJson").getAsString());
            channel.sendMessage(welcome, new SendMessageOptions(), null);
            // The map holds no entry for the guest until the welcome is handled; comparing with
            // Integer.valueOf(6).equals means a null entry reads as false, not as an exception.
            AppRun.until(() -> Integer.valueOf(6).equals(levels(room).get("" + guest.id)), 8000);
        } finally {
            guestApp.logout(null);
            guestApp.release();
        }
        room.finish();
    }

    /** An image in the chat added to the favourites from its menu shows in the sticker panel. */
    @Test
    public void anImageAddedToFavouritesShowsInTheStickerPanel() throws Exception {
        User other;
        synchronized (BackendServer.LOCK) {
            other = BackendServer.store().phoneUser("13810009012");
        }
        String picture = BackendServer.url("/files/chat-13810009012.png");
        // The other user posts an image message (msgType 2) with the picture URL as its text
        // before the viewer enters. The viewer's chat is then polled for a type-2 row with that
        // URL.
        assertTrue(post(other, "/api/msg/aes/createHomeMsg",
                "{\"id\":" + RADIO + ",\"msgType\":\"2\",\"text\":\"" + picture + "\",\"width\":120,\"height\":80}").contains("\"errno\":1"));
        YuleChatRoomActivity room = RoomBoardsTest.enterRadioRoom("13810009011");
        RecyclerView chat = chatList(room);
        AppRun.until(() -> row(chat, picture) >= 0, 8000);
        BaseQuickAdapter<?, ?> messages = (BaseQuickAdapter<?, ?>) chat.getAdapter();
        // Fires the chat adapter's long-click listener directly at the picture's row. The listener
        // opens the save menu tagged chooseImageSaveTypeNew.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, row(chat, picture));
        AppRun.until(() -> AppRun.fragment(room, "chooseImageSaveTypeNew") != null, 5000);
        View menu = ((DialogFragment) AppRun.fragment(room, "chooseImageSaveTypeNew")).getDialog().getWindow().getDecorView();
        // btn3 is the collect entry in that menu, and it must be visible for an image row.
        TextView collect = menu.findViewById(R.id.btn3);
        assertEquals(View.VISIBLE, collect.getVisibility());
        AppRun.tap(collect);
        // the sticker panel loads the favourites as it shows: the add is answered first
        AppRun.until(() -> ShadowToast.showedToast("收藏成功"), 5000);

        // iv_image_shoucang opens the sticker panel, which is then found as a ShoucangFragment in
        // the room's fragment manager.
        AppRun.tap(room.findViewById(R.id.iv_image_shoucang));
        ShoucangFragment stickers = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoucangFragment) {
                stickers = (ShoucangFragment) f;
            }
        }
        RecyclerView grid = stickers.getView().findViewById(R.id.recycleview);
        // Polls the sticker grid's data for an entry whose url equals the picture, for up to 8 s.
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().stream()
                .anyMatch(s -> picture.equals(((AppUserCollectBean) s).getUrl())), 8000);
        room.finish();
    }

    /** The host opens the room's settings, then the mute list, and sees the user muted in the room. */
    @Test
    public void theHostSeesTheMutedUserInTheMuteList() throws Exception {
        // Saves room 1002's owner and anchor ids so that finally can restore them; meanwhile the
        // signed-in user becomes the owner and no one is anchor.
        RoomApi.Room radio = RoomApi.room(RADIO);
        int owner = radio.ownerId;
        int anchor = radio.anchorId;
        User muted;
        synchronized (BackendServer.LOCK) {
            muted = BackendServer.store().phoneUser("13810009022");
            // A unique name lets the mute list be checked by its text alone.
            muted.userName = "禁言测试9022";
        }
        try {
            RoomsTest.grantRoomPermissions();
            BookMainActivity main = AppRun.toMain();
            AppRun.signIn(main, "13810009021");
            User me = BackendServer.store().byMobile("13810009021");
            synchronized (BackendServer.LOCK) {
                radio.ownerId = me.id;
                radio.anchorId = 0;
            }
            // As the new owner, records the user against room 1002 through createdRoleByHome with
            // type 1, and requires errno 0 in the reply.
            assertTrue(post(me, "/api/homeNews/createdRoleByHome",
                    "{\"homeId\":\"" + RADIO + "\",\"userId\":\"" + muted.id + "\",\"type\":1}").contains("\"errno\":0"));
            YuleChatRoomActivity room = openRadio(main);
            // the owner goes on air from the host's seat
            RecyclerView seats = room.findViewById(R.id.recyclerView_maiwei);
            // layout forces a measure and layout pass on each poll, so the host seat's view holder
            // exists before it is clicked.
            AppRun.until(() -> layout(seats) && seats.findViewHolderForAdapterPosition(0) != null, 8000);
            RoomExtrasTest.calm();
            // Lays the seats out once more after calm, so the holder clicked below comes from an
            // up-to-date pass.
            layout(seats);
            seats.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppRun.until(() -> AppRun.fragment(room, "defultDialogIOSpop") != null, 5000);
            View confirm = ((DialogFragment) AppRun.fragment(room, "defultDialogIOSpop")).getDialog().getWindow().getDecorView();
            assertEquals("是否要上播？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
            // tv_choose2 confirms the prompt, and the room then sets isBroadcast to "1".
            AppRun.tap(confirm.findViewById(R.id.tv_choose2));
            AppRun.until(() -> "1".equals(room.isBroadcast), 8000);

            // For the owner on air, room_set opens MyRoomSetActivity; for a guest, as in
            // RoomBoardsTest, the same button opens the report screen.
            AppRun.tap(room.findViewById(R.id.room_set));
            Activity settings = AppRun.follow(room);
            assertTrue(settings instanceof MyRoomSetActivity);
            // ll_jylist opens MyNoFansListActivity titled 禁言列表.
            AppRun.tap(settings.findViewById(R.id.ll_jylist));
            Activity list = AppRun.follow(settings);
            assertTrue(list instanceof MyNoFansListActivity);
            assertEquals("禁言列表", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView rows = list.findViewById(R.id.recycleview);
            AppRun.until(() -> layout(rows) && RoomsTest.texts(rows).contains("禁言测试9022"), 8000);
            list.finish();
            settings.finish();
            room.finish();
        } finally {
            // Restores the owner and anchor even when an assertion fails, so later tests find the
            // room as it was.
            synchronized (BackendServer.LOCK) {
                radio.ownerId = owner;
                radio.anchorId = anchor;
            }
        }
    }

    /** In the online users' list the user types part of a name and sees only that user. */
    @Test
    public void searchingTheOnlineUsersByNameShowsTheMatch() throws Exception {
        User other;
        synchronized (BackendServer.LOCK) {
            other = BackendServer.store().phoneUser("13810009032");
            other.userName = "在线搜索9032";
        }
        // The other user joins the channel before the viewer enters, so the online list can hold
        // at least two names.
        RtmClient otherApp = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            otherApp.login(null, "" + other.id, null);
            RtmChannel channel = otherApp.createChannel("" + RADIO, null);
            channel.join(null);
            YuleChatRoomActivity room = RoomBoardsTest.enterRadioRoom("13810009031");
            String me = "" + BackendServer.store().byMobile("13810009031").id;
            // Waits until the viewer's own id is among the channel members before the list is
            // opened.
            AppRun.until(() -> members().contains(me), 8000);
            // give_num opens the online-user list dialog, tagged chatRoomUserListDialog.
            AppRun.tap(room.findViewById(R.id.give_num));
            AppRun.until(() -> AppRun.fragment(room, "chatRoomUserListDialog") != null, 5000);
            View dialog = ((DialogFragment) AppRun.fragment(room, "chatRoomUserListDialog")).getDialog().getWindow().getDecorView();
            RecyclerView users = dialog.findViewById(R.id.recycleview);
            // Requires at least two names, the viewer and the other user, before the filter is
            // typed.
            AppRun.until(() -> names(users).size() >= 2, 8000);
            ((EditText) dialog.findViewById(R.id.edittext)).setText("搜索9032");
            // Typing 搜索9032, part of 在线搜索9032, must leave exactly that one name; List.equals
            // checks both the count and the order.
            AppRun.until(() -> names(users).equals(List.of("在线搜索9032")), 8000);
            room.finish();
        } finally {
            otherApp.logout(null);
            otherApp.release();
        }
    }

    /** The host on air in seat 0 shows how many guard them: the users who gave them gifts. */
    @Test
    public void theHostsSeatShowsTheGuardCount() throws Exception {
        RoomApi.Room radio = RoomApi.room(RADIO);
        int owner = radio.ownerId;
        int anchor = radio.anchorId;
        User host;
        synchronized (BackendServer.LOCK) {
            host = BackendServer.store().phoneUser("13810009041");
            // The test user becomes the anchor of room 1002 so that the seat shows that user's
            // guards; the original ids are restored in finally.
            radio.anchorId = host.id;
        }
        try {
            // Two different users give gifts to the host, one and two of gift 2. The count
            // expected is 2, the number of givers, not 3, the number of gifts.
            RoomsTest.giveGift("13810009042", host.id, 2, 1);
            RoomsTest.giveGift("13810009043", host.id, 2, 2);
            YuleChatRoomActivity room = RoomBoardsTest.enterRadioRoom("13810009044");
            TextView guards = room.findViewById(R.id.guard_num);
            AppRun.until(() -> guards.getVisibility() == View.VISIBLE && "守护:2".contentEquals(guards.getText()), 8000);
            // tapping the count opens the host's guard card
            AppRun.tap(guards);
            // The guard card is the HeadViewGuardDialog tagged "ss".
            AppRun.until(() -> AppRun.fragment(room, "ss") instanceof HeadViewGuardDialog, 5000);
            View card = ((DialogFragment) AppRun.fragment(room, "ss")).getDialog().getWindow().getDecorView();
            AppRun.until(() -> host.userName.contentEquals(((TextView) card.findViewById(R.id.guard_title_name)).getText()), 8000);
            // The card shows the same number of guards as the seat's count.
            assertEquals("2", ((TextView) card.findViewById(R.id.guard_person)).getText().toString());
            room.finish();
        } finally {
            synchronized (BackendServer.LOCK) {
                radio.ownerId = owner;
                radio.anchorId = anchor;
            }
        }
    }

    /** Opens 深夜电台 from the room home's hot tab of the signed-in main screen. */
    private static YuleChatRoomActivity openRadio(BookMainActivity main) {
        // Does the same as RoomBoardsTest.enterRadioRoom, except that it does not sign in and does
        // not check homeId, and it calls RoomExtrasTest.calm instead of waiting on the wall clock.
        View hot = RoomsTest.page(main, 0);
        AppRun.until(() -> RoomsTest.texts(hot).contains("深夜电台"), 10000);
        RecyclerView rows = hot.findViewById(R.id.recycleview);
        View radio = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (RoomsTest.texts(rows.getChildAt(i)).contains("深夜电台")) {
                radio = rows.getChildAt(i);
            }
        }
        RoomExtrasTest.calm();
        radio.performClick();
        AppRun.until(() -> AppRun.startedNext(main), 5000);
        YuleChatRoomActivity room = (YuleChatRoomActivity) AppRun.follow(main);
        AppRun.until(() -> RoomsTest.texts(room.getWindow().getDecorView()).contains("深夜电台"), 8000);
        return room;
    }

    /** The members of the room's messaging channel, as a second client sees them. */
    private static List<String> members() {
        // Wraps the checked exception from RoomsTest.channelMembers, so members() can be called
        // inside an until lambda.
        try {
            return RoomsTest.channelMembers("" + RADIO);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView chatList(YuleChatRoomActivity room) {
        // Finds the chat list by its adapter type, ChatListNewAdapter, by searching the window's
        // view tree.
        return (RecyclerView) RoomExtrasTest.find(room.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ChatListNewAdapter);
    }

    @SuppressWarnings("unchecked")
    private static List<CreateHomeMsgBean.DataBean> rows(RecyclerView chat) {
        // Returns the adapter's data list cast to chat rows; the cast is unchecked.
        return (List<CreateHomeMsgBean.DataBean>) ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData();
    }

    /**
     * Returns the index of the first type-2 row whose text equals the given URL, or -1 when there
     * is none; the callers wait for a value of 0 or more and then use it as the row position.
     */
    private static int row(RecyclerView chat, String text) {
        List<CreateHomeMsgBean.DataBean> all = rows(chat);
        for (int i = 0; i < all.size(); i++) {
            if ("2".equals(all.get(i).getMessageType()) && text.equals(all.get(i).getText())) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> names(RecyclerView users) {
        // Collects the userName of each item in the list's data, in adapter order; an item of any
        // other type makes the cast throw.
        List<String> out = new java.util.ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData()) {
            out.add(((HomeUserByUserIdBean.DataBean.ListBean) o).getUserName());
        }
        return out;
    }

    /** The levels the room cached by user id (YuleChatRoomActivity.userLevelMap). */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Integer> levels(YuleChatRoomActivity room) {
        try {
            // Reads the private userLevelMap field and returns that map itself, so later polls see
            // entries added after the call.
            java.lang.reflect.Field f = YuleChatRoomActivity.class.getDeclaredField("userLevelMap");
            f.setAccessible(true);
            return (java.util.Map<String, Integer>) f.get(room);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean idled() {
        // Moves the main looper 250 ms forward and always returns true, so it can lead an &&
        // condition inside until.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        return true;
    }

    private static boolean layout(RecyclerView list) {
        // Measures with 0, 0 specs, which is UNSPECIFIED, and lays out at 1080×2000 so the list
        // binds its rows; it returns true so that it can be chained inside conditions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return true;
    }

    /** A request from a user's app to the backend stand-in; the reply's text. */
    private static String post(User from, String path, String json) throws Exception {
        // Works like RoomBoardsTest.giveGift, but returns the reply text for the caller to check
        // instead of asserting errno itself.
        String token;
        synchronized (BackendServer.LOCK) {
            token = BackendServer.store().issueTokens(from)[0];
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendServer.url(path)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
