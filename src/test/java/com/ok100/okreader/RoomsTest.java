/*
 * Walks the room screens from the main screen under Robolectric against the local backend: the
 * room home's tab pages, following a room, the banner, the rank card, search, entering game room
 * 1001 with its voice, messaging and socket joins, the float shown on leaving, and room chat. Some
 * tests add squads or change room fields; only some of them restore them, so later tests may see
 * data left by earlier ones, as the comments in the code note. The static helpers are shared with
 * the seat and squad tests: enterGameRoom signs in and opens room 1001 from tab 3; page and texts
 * find a tab's fragment view and collect its visible text; channelMembers and welcomed poll
 * messaging and the chat; giveGift and addSquad seed the backend directly.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.HomeRankActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.SearchChatroomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.activity.ZongbangActivity;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.adapter.ChatRoomCheduiAdapter;
import com.ok100.okreader.fragment.HomeFragment;
import com.ok100.okreader.model.bean.my.HomeRankListInfo;
import com.ok100.okreader.utils.SharePreferencesUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.RoomApi;

/** The rooms, from the start path: the home tabs, rankings, search, entering a game room and its chat. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Runs once when the class loads, so AppRun.backend() has run before any test method.
        AppRun.backend();
    }

    /**
     * The rooms the backend holds on the home tabs, the banner, following
     * a room, then the rank card, which opens HomeRankActivity with the squads of the game.
     */
    @Test
    public void roomHomeShowsRoomsFollowsOneAndOpensTheRankCard() {
        // The squad is added before the main screen loads, so the hot tab's rank card can carry
        // its title.
        addSquad(1001, "上分车队");
        BookMainActivity main = AppRun.toMain();
        AppRun.until(() -> texts(page(main, 0)).contains("上分车队"), 10000);
        List<String> hot = texts(page(main, 0));
        // Tab 0 lists the three rooms; tab 3, the game tab that enterGameRoom also uses, holds
        // 王者陪玩小屋 but not 深夜电台; tab 1 lacks 深夜电台 until it is followed.
        assertTrue(hot.contains("深夜电台") && hot.contains("王者陪玩小屋") && hot.contains("开心娱乐厅"));
        assertEquals(3, ((com.youth.banner.Banner) main.chatFragment.getView().findViewById(R.id.home_banner)).getRealCount());
        assertTrue(texts(page(main, 3)).contains("王者陪玩小屋"));
        assertFalse(texts(page(main, 3)).contains("深夜电台"));
        assertFalse(texts(page(main, 1)).contains("深夜电台"));

        AppRun.signIn(main, "13800000009");
        int me = BackendServer.store().byMobile("13800000009").id;
        RecyclerView hotRows = page(main, 0).findViewById(R.id.recycleview);
        // Waits for four laid-out rows, because the third row, which is the rank card, is tapped
        // later through getChildAt(2).
        AppRun.until(() -> hotRows.getChildCount() == 4, 5000);
        // The follow button of the first hot row belongs to room 1002: the backend adds the user
        // to that room's fans, and tab 1 then lists 深夜电台.
        hotRows.getChildAt(0).findViewById(R.id.iv_shouchong).performClick();
        AppRun.until(() -> ShadowToast.showedToast("关注成功"), 5000);
        assertTrue(RoomApi.room(1002).fans.contains(me));
        AppRun.until(() -> texts(page(main, 1)).contains("深夜电台"), 5000);

        // Waits until 2100 ms have passed before tapping, the same pause that enterGameRoom takes
        // before its tap.
        long calm = System.currentTimeMillis() + 2100;
        AppRun.until(() -> System.currentTimeMillis() > calm, 5000);
        hotRows.getChildAt(2).performClick();
        Activity rank = AppRun.follow(main);
        assertTrue(rank instanceof HomeRankActivity);
        AppRun.until(() -> texts(rank.getWindow().getDecorView()).contains("上分车队"), 5000);
        assertTrue(texts(rank.getWindow().getDecorView()).contains("王者荣耀"));
        rank.finish();

        // a room banner's tap enters its room
        grantRoomPermissions();
        com.youth.banner.Banner<?, ?> banner = main.chatFragment.getView().findViewById(R.id.home_banner);
        // Auto-loop is turned off and stopped, so the current item cannot change between reading
        // its room id and tapping its page.
        banner.isAutoLoop(false).stop();
        // The first child of a ViewPager2 is its internal RecyclerView, whose holders are the
        // banner's pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        AppRun.until(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null, 5000);
        // getRealData maps the current item, which loop padding can shift, to its banner entry,
        // which gives the room id shown.
        int shown = ((com.ok100.okreader.bean.HomeDataBean.DataBean.AppBannersBean) banner.getAdapter()
                .getRealData(banner.getCurrentItem())).getHomeId();
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        AppRun.until(() -> AppRun.startedNext(main), 5000);
        Activity room = AppRun.follow(main);
        // The banner opens a PlayChatRoomActivity or a YuleChatRoomActivity, chosen by the room's
        // isEntertainment; both carry homeId.
        assertEquals("" + shown, room instanceof PlayChatRoomActivity ? ((PlayChatRoomActivity) room).homeId : ((YuleChatRoomActivity) room).homeId);
        assertEquals(RoomApi.room(shown).isEntertainment(), room instanceof YuleChatRoomActivity);
    }

    /** A follow answered after the room home was closed ends quietly: its reply no longer reaches the closed page. */
    @Test
    public void followAnsweredAfterTheRoomHomeClosedEndsQuietly() {
        // a reply's handler that throws on the main thread crashes the app: RxJava hands it to the thread's handler
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // The thread's handler is replaced so that an exception thrown on the main thread is
        // collected instead of ending the run; the finally block puts the old one back.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            BookMainActivity first = AppRun.toMain();
            AppRun.signIn(first, "13800000501");
            int me = BackendServer.store().byMobile("13800000501").id;
            // A second main screen is built from the first one's intent, with its own controller
            // so that the test can destroy it while the follow is still pending.
            ActivityController<BookMainActivity> home = Robolectric.buildActivity(BookMainActivity.class, first.getIntent()).setup();
            AppRun.until(() -> shown(home.get(), 0) && texts(page(home.get(), 0)).contains("深夜电台"), 10000);
            AppRun.settled();
            RecyclerView hotRows = page(home.get(), 0).findViewById(R.id.recycleview);
            hotRows.getChildAt(0).findViewById(R.id.iv_shouchong).performClick();
            // The page is destroyed right after the tap, so the follow's reply arrives after the
            // page has closed.
            home.pause().stop().destroy();
            // The backend still records the follow, which shows that the request was sent before
            // the page closed.
            AppRun.until(() -> RoomApi.room(1002).fans.contains(me), 5000);
            AppRun.settled();
            // After the pending work settles, no exception may have reached the handler; the
            // message lists any that did.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }

    /** With no entertainment room, its tab, not yet built when the rooms arrive, shows its empty view once opened. */
    @Test
    public void entertainmentTabWithNoRoomShowsItsEmptyView() {
        List<RoomApi.Room> fun = new ArrayList<>();
        for (RoomApi.Room r : RoomApi.rooms()) {
            if (r.isEntertainment()) {
                fun.add(r);
            }
        }
        List<String> cates = new ArrayList<>();
        for (RoomApi.Room r : fun) {
            cates.add(r.homeCate);
            // Every entertainment room is moved to category "3", so the entertainment tab has no
            // room; the old categories are kept in order for the restore.
            r.homeCate = "3";
        }
        try {
            BookMainActivity main = AppRun.toMain();
            AppRun.until(() -> texts(page(main, 0)).contains("王者陪玩小屋"), 10000);
            AppRun.settled();
            ((androidx.viewpager.widget.ViewPager) main.chatFragment.getView().findViewById(R.id.viewPager)).setCurrentItem(4);
            AppRun.until(() -> shown(main, 4), 5000);
            RecyclerView rows = page(main, 4).findViewById(R.id.recycleview);
            assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
            // the empty view is the one row of an empty list
            assertEquals(1, rows.getAdapter().getItemCount());
        } finally {
            for (int i = 0; i < fun.size(); i++) {
                fun.get(i).homeCate = cates.get(i);
            }
        }
    }

    /** A squad with no labels still shows its members' avatars in the rankings by game. */
    @Test
    public void rankingsShowTheAvatarsOfASquadWithoutLabels() {
        addSquad(1001, "无标签车队");
        List<JsonObject> squads = RoomApi.room(1001).squads;
        JsonObject squad = squads.get(squads.size() - 1);
        // An empty label array stands for a squad with no labels.
        squad.add("ranksLabel", new JsonArray());
        // the home tab's rank card shows the first squad, which the other tests of the card expect to be theirs
        try {
            BookMainActivity main = AppRun.toMain();
            AppRun.until(() -> texts(page(main, 0)).contains("王者陪玩小屋"), 10000);
            RecyclerView hotRows = page(main, 0).findViewById(R.id.recycleview);
            AppRun.until(() -> hotRows.getChildCount() == 4, 5000);
            long calm = System.currentTimeMillis() + 2100;
            AppRun.until(() -> System.currentTimeMillis() > calm, 5000);
            hotRows.getChildAt(2).performClick();
            Activity rank = AppRun.follow(main);
            assertTrue(rank instanceof HomeRankActivity);
            // squads that other tests left in the game's rooms come before it, so it is scrolled to
            RecyclerView list = rank.findViewById(R.id.recycleview);
            View[] row = new View[1];
            // Each poll scrolls to the squad's index and takes its holder if one is bound; row[0]
            // carries the view out of the lambda, and a later row with the same title replaces an
            // earlier one.
            AppRun.until(() -> {
                List<HomeRankListInfo.DataBean.RanksBean> ranks = ((ChatRoomCheduiAdapter) list.getAdapter()).getData();
                for (int i = 0; i < ranks.size(); i++) {
                    if ("无标签车队".equals(ranks.get(i).getRanksTitle())) {
                        list.scrollToPosition(i);
                        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                        row[0] = holder == null ? null : holder.itemView;
                    }
                }
                return row[0] != null;
            }, 10000);
            // the slot shows the layout's placeholder until the member's avatar is loaded into it
            Drawable.ConstantState placeholder = rank.getDrawable(R.drawable.ph_image).getConstantState();
            ImageView avatar = row[0].findViewById(R.id.u0);
            AppRun.until(() -> avatar.getDrawable() != null && avatar.getDrawable().getConstantState() != placeholder, 5000);
        } finally {
            // Only this squad is removed; the squad added by the rank card test stays in the room.
            squads.remove(squad);
        }
    }

    /** Search by name, then the room found opens. */
    @Test
    public void searchFindsARoomAndEntersIt() {
        grantRoomPermissions();
        BookMainActivity main = AppRun.toMain();
        main.chatFragment.getView().findViewById(R.id.edittext).performClick();
        Activity search = AppRun.follow(main);
        assertTrue(search instanceof SearchChatroomActivity);
        ((EditText) search.findViewById(R.id.edittext)).setText("电台");
        RecyclerView list = search.findViewById(R.id.recycleview);
        // Exactly one row must match 电台, and it must be 深夜电台.
        AppRun.until(() -> list.getChildCount() == 1 && texts(list).contains("深夜电台"), 5000);
        assertFalse(texts(list).contains("王者陪玩小屋"));
        list.getChildAt(0).performClick();
        AppRun.until(() -> AppRun.startedNext(search), 5000);
        Activity room = AppRun.follow(search);
        // 深夜电台 opens as an entertainment room, with homeId "1002".
        assertTrue(room instanceof YuleChatRoomActivity);
        assertEquals("1002", ((YuleChatRoomActivity) room).homeId);
    }

    /**
     * A game room opens PlayChatRoomActivity: voice, messaging channel and socket room joined; leaving it
     * with the overlay allowed floats it, and the float opens the same room again.
     */
    @Test
    public void enteringAGameRoomJoinsVoiceMessagingAndSocket() throws Exception {
        PlayChatRoomActivity room = enterGameRoom("13800000012");
        String me = "" + BackendServer.store().byMobile("13800000012").id;
        // The RTC manager's home id becomes "1001" once voice has joined the room.
        AppRun.until(() -> "1001".equals(((App) App.getContext()).getRtcManager().getRtcHomeId()), 5000);
        // The socket side is checked on the backend, where the room's member set holds the user's
        // numeric id.
        AppRun.until(() -> BackendServer.rooms().members("1001").contains(Integer.parseInt(me)), 5000);
        AppRun.until(() -> texts(room.getWindow().getDecorView()).contains("王者陪玩小屋"), 5000);
        assertTrue("a second messaging client sees the user in the room's channel", channelMembers("1001").contains(me));

        // The overlay permission is granted, so that leaving the room can show the app float.
        ShadowSettings.setCanDrawOverlays(true);
        View squads = room.findViewById(R.id.ll_chedui_list);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> squadRows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) room.findViewById(R.id.recycleview_chedui)).getAdapter();
        int held = RoomApi.room(1001).squads.size();
        // With no squads the squad panel is gone; otherwise the wait lasts until the panel's
        // adapter holds every squad of the room, which decides whether one close tap or two are
        // needed.
        AppRun.until(() -> held == 0 ? squads.getVisibility() == View.GONE : squadRows.getData().size() == held, 5000);
        if (held > 0) {
            AppRun.tap(room.findViewById(R.id.iv_choose_chat_room_close)); // the first tap closes the room's squad list
        }
        AppRun.tap(room.findViewById(R.id.iv_choose_chat_room_close));
        AppRun.until(() -> room.isFinishing() && EasyFloat.appFloatIsShow(), 5000);
        // After leaving, the backend's homeStatus for the room reads "0".
        assertEquals("0", RoomApi.room(1001).homeStatus);
        // no screen resumes under Robolectric when the room closes, so the app float stays on the room's window
        room.getWindow().getDecorView().findViewById(R.id.float_image).performClick();
        AppRun.until(() -> AppRun.startedNext(room), 5000);
        PlayChatRoomActivity back = (PlayChatRoomActivity) AppRun.follow(room);
        assertEquals("1001", back.homeId);
        // The reopened room is checked against room 1001, and the float is gone once it has been
        // used.
        RoomExtrasTest.loaded(back, RoomApi.room(1001));
        assertFalse(EasyFloat.appFloatIsShow());
    }

    /** A text sent in the room shows in its chat, is stored and reaches the others on the channel. */
    @Test
    public void chatTextIsShownStoredAndSentToTheChannel() throws Exception {
        PlayChatRoomActivity room = enterGameRoom("13800000013");
        AppRun.until(() -> "1001".equals(((App) App.getContext()).getRtcManager().getRtcHomeId()), 5000);
        List<String> heard = new ArrayList<>();
        RtmClient other = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        // This listener logs in as "listener" and records the text of every channel message of
        // room 1001.
        other.login(null, "listener", null);
        other.createChannel("1001", new RtmChannelListener() {
            public void onMemberCountUpdated(int memberCount) {
            }

            public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
            }

            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                heard.add(message.getText());
            }

            public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember) {
            }

            public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember) {
            }

            public void onMemberJoined(RtmChannelMember member) {
            }

            public void onMemberLeft(RtmChannelMember member) {
            }
        }).join(null);
        AppRun.until(() -> true, 300);

        // The welcome must arrive before typing: its reply handler empties the input box and would
        // wipe text typed earlier.
        welcomed(room);
        ((EditText) room.findViewById(R.id.edittext)).setText("大家好");
        room.findViewById(R.id.tv_send_input).performClick();
        RecyclerView chat = room.findViewById(R.id.recycleview);
        // The chat list's rows (the list has no height in the generated room layout, so its adapter is read).
        AppRun.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chat.getAdapter()).getData().stream()
                .anyMatch(m -> "大家好".equals(((com.ok100.okreader.bean.CreateHomeMsgBean.DataBean) m).getText())), 5000);
        assertTrue(RoomApi.room(1001).messages.stream().anyMatch(m -> "大家好".equals(m.get("text").getAsString())));
        // The channel message is a text that holds both the create_messsage_by_home event name and
        // the chat text.
        AppRun.until(() -> heard.stream().anyMatch(t -> t.contains("create_messsage_by_home") && t.contains("大家好")), 5000);
        other.logout(null);
        other.release();
    }

    /** Signs in on the main screen, then opens the game room 1001 from the room home's game tab. */
    static PlayChatRoomActivity enterGameRoom(String phone) {
        grantRoomPermissions();
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, phone);
        // Tab 3 is the game tab; its first row is the game room, which the homeId check below
        // confirms.
        AppRun.until(() -> texts(page(main, 3)).contains("王者陪玩小屋"), 10000);
        // Waits until 2100 ms have passed before tapping the row, like the rank card taps.
        long calm = System.currentTimeMillis() + 2100;
        AppRun.until(() -> System.currentTimeMillis() > calm, 5000);
        RecyclerView rows = page(main, 3).findViewById(R.id.recycleview);
        rows.getChildAt(0).performClick();
        AppRun.until(() -> AppRun.startedNext(main), 5000);
        PlayChatRoomActivity room = (PlayChatRoomActivity) AppRun.follow(main);
        assertEquals("1001", room.homeId);
        RoomExtrasTest.loaded(room, RoomApi.room(1001));
        return room;
    }

    /**
     * Waits for the user's own welcome in the room's chat: once in its messaging channel the room sends it
     * (createHomeMsg), and the reply's handler adds its row, then empties the chat's input box (text typed
     * before that is lost).
     */
    static void welcomed(Activity room) {
        AppRun.until(() -> {
            // The user's own id comes from the app's saved preferences, with 0 when no id is
            // stored.
            int me = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
            // The chat list is found by its adapter type, because other lists in the room can
            // share its view id.
            RecyclerView chat = (RecyclerView) RoomExtrasTest.find(room.getWindow().getDecorView(),
                    v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ChatListNewAdapter);
            // A row of message type "0" from the user's own id counts as the welcome.
            return ((ChatListNewAdapter) chat.getAdapter()).getData().stream()
                    .anyMatch(m -> "0".equals(m.getMessageType()) && m.getUserId() == me);
        }, 10000);
    }

    /** The members of a messaging channel as a second client sees them. */
    static List<String> channelMembers(String channel) throws Exception {
        List<String> ids = new ArrayList<>();
        boolean[] done = new boolean[1];
        RtmClient other = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        // The second client logs in as "watcher", so the members that come back include that id as
        // well.
        other.login(null, "watcher", null);
        RtmChannel ch = other.createChannel(channel, null);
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
                // On failure the list stays empty, so the caller's contains check fails.
                done[0] = true;
            }
        });
        AppRun.until(() -> done[0], 5000);
        other.logout(null);
        other.release();
        return ids;
    }

    /** Another user sends gifts through the backend (as that user's app would). */
    static void giveGift(String phone, int toUserId, int giftId, int num) throws Exception {
        standin.backend.User from = BackendServer.store().phoneUser(phone);
        // The balance is raised to 1000 before the gift is sent, so that cost does not depend on
        // what earlier tests left.
        from.userAndroidBalance = 1000;
        String token = BackendServer.store().issueTokens(from)[0];
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                BackendServer.url("/api/gift/addGiftUsers")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"giftId\":" + giftId + ",\"num\":" + num + ",\"userIds\":[" + toUserId + "]}").getBytes("UTF-8"));
        // The gift request must come back with errno 0; otherwise the calling test fails here.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"errno\":0"));
    }

    static void grantRoomPermissions() {
        // Grants the audio, storage and phone-state permissions before a room is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A squad in the room, as the squad endpoints store it. */
    static void addSquad(int homeId, String title) {
        // The room's owner is used as the captain, and the captain's logo and name fill the squad
        // and its one member detail.
        standin.backend.User captain = BackendServer.store().user(RoomApi.room(homeId).ownerId);
        JsonArray labels = new JsonArray();
        labels.add("上分");
        JsonArray details = new JsonArray();
        JsonObject member = new JsonObject();
        member.addProperty("userLogo", captain.userLogo);
        member.addProperty("ranksId", "1");
        details.add(member);
        JsonObject squad = new JsonObject();
        // Every added squad gets id 1, so squads added by this helper can only be told apart by
        // title.
        squad.addProperty("id", 1);
        squad.addProperty("userLogo", captain.userLogo);
        squad.addProperty("userName", captain.userName);
        squad.addProperty("ranksTitle", title);
        squad.add("ranksLabel", labels);
        squad.addProperty("ranksBackImg", "");
        squad.addProperty("gameImgUrl", "");
        squad.addProperty("startBackImg", "");
        squad.add("details", details);
        // The squad goes straight into the room's squad list that the squad endpoints read.
        RoomApi.room(homeId).squads.add(squad);
    }

    /** Whether the home tab's page at index has been built, with its view. */
    private static boolean shown(BookMainActivity main, int index) {
        // Finds the tab's fragment by its tag ending in ":" and the index; unlike page, this gives
        // false, not an error, while the tab is unbuilt or has no view.
        for (Fragment f : main.chatFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getTag() != null && f.getTag().endsWith(":" + index)) {
                return f.getView() != null;
            }
        }
        return false;
    }

    static View page(BookMainActivity main, int index) {
        for (Fragment f : main.chatFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getTag() != null && f.getTag().endsWith(":" + index)) {
                return f.getView();
            }
        }
        // A missing tab fails the test at once, even inside a wait.
        throw new AssertionError("no page " + index);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with all of its children, so hidden rows
        // add no text.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the rest are added in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
