/*
 * Holds the game room helpers that the other room tests call, plus two tests of its own.
 * enterGameRoom signs a phone user in from the main screen and sets the wallet under the backend's
 * lock. It then hands off to openGameRoom, which finds the room's row in the home list, waits out
 * the fast-click guard, taps the row and follows into PlayChatRoomActivity until loaded sees the
 * room's details. find, tapText and calm are the view-search and tap helpers used throughout. The
 * two tests create a squad and send a gift, then read the backend's records.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.ChoosePlayChatroomTypeActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.bean.HomeDataBean;
import com.ok100.okreader.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.User;

/** Squads, gifts, user cards, music, banner and activities, room orders, the audience room. */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasTest {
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

    /** The seeded game room (PlayChatRoomActivity), its owner on air in seat 0. */
    static RoomApi.Room gameRoom() {
        // Rooms are scanned in the backend's order and the first non-entertainment one is used, so
        // every caller gets the same room.
        for (RoomApi.Room r : RoomApi.rooms()) {
            if (!r.isEntertainment()) {
                return r;
            }
        }
        throw new AssertionError("no game room");
    }

    /** From the start: signed in with phone, coins in the wallet, then the game room opened from the home list. */
    static PlayChatRoomActivity enterGameRoom(String phone, int coins) {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, phone);
        synchronized (BackendServer.LOCK) {
            // The balance is set under the backend's lock after sign-in and before the room opens,
            // so the room sees these coins.
            BackendServer.store().byMobile(phone).userAndroidBalance = coins;
        }
        return openGameRoom(main);
    }

    /** The game room opened from the room home's list, as a tap on its row does. */
    static PlayChatRoomActivity openGameRoom(BookMainActivity main) {
        // Robolectric grants these permissions up front, so the room's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        RoomApi.Room room = gameRoom();
        HomeFragment hot = null;
        // The first HomeFragment among the chat tab's child fragments holds the room list.
        for (Fragment f : main.chatFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && hot == null) {
                hot = (HomeFragment) f;
            }
        }
        RecyclerView list = hot.getView().findViewById(R.id.recycleview);
        AppRun.until(() -> row(list, room.homeId) >= 0, 10000);
        // Without this wait, the fast-click guard would drop the row tap if it came too soon after
        // the sign-in taps.
        calm();
        list.findViewHolderForAdapterPosition(row(list, room.homeId)).itemView.performClick();
        AppRun.until(() -> AppRun.startedNext(main), 10000);
        PlayChatRoomActivity play = (PlayChatRoomActivity) AppRun.follow(main);
        loaded(play, room);
        return play;
    }

    /** Waits for the room's details: the id shows at once, the name once they have come. */
    static void loaded(PlayChatRoomActivity play, RoomApi.Room room) {
        AppRun.until(() -> ("ID " + room.homeIdName).contentEquals(((TextView) play.findViewById(R.id.tv_home_id)).getText())
                && room.homeName.contentEquals(((TextView) play.findViewById(R.id.tv_zhubo_name_up)).getText()), 10000);
    }

    private static int row(RecyclerView list, int homeId) {
        // Laying the list out 20000 pixels tall lets the RecyclerView create holders for many
        // rows. A row found here can then be clicked through findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; a != null && i < a.getData().size(); i++) {
            Object o = a.getData().get(i);
            // A match needs item type 0, the room's id and a holder already in place; otherwise
            // the result is -1 and the caller keeps waiting.
            if (o instanceof HomeDataBean.DataBean.AppHomesBean && ((HomeDataBean.DataBean.AppHomesBean) o).getItemtype() == 0
                    && ((HomeDataBean.DataBean.AppHomesBean) o).getHomeId() == homeId
                    && list.findViewHolderForAdapterPosition(i) != null) {
                return i;
            }
        }
        return -1;
    }

    /** Utils.isFastClick(2000) drops a tap within two seconds of the last one by the wall clock. */
    static void calm() {
        // 2100 ms is the guard's 2000 ms plus a margin, and the 5000 ms timeout leaves room for
        // it.
        long end = System.currentTimeMillis() + 2100;
        AppRun.until(() -> System.currentTimeMillis() > end, 5000);
    }

    /** The first view under root that the test matches, or null. */
    static View find(View root, Predicate<View> test) {
        // Searches depth first, checking each parent before its children, so the first match in
        // tree order is returned.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the shown text the way a finger would: the nearest clickable view holding it. */
    static void tapText(View root, String text) {
        View v = find(root, x -> x instanceof TextView && x.isShown() && text.contentEquals(((TextView) x).getText()));
        assertNotNull("no '" + text + "' shown", v);
        // Climbs from the text to its nearest ancestor with a click listener, the view a finger's
        // tap on the text would reach.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void createASquadFromTheGameRoom() {
        RoomApi.Room room = gameRoom();
        PlayChatRoomActivity play = enterGameRoom("13800001601", 0);
        User me = BackendServer.store().byMobile("13800001601");

        // Opens the create screen, enters a title and commits. The test waits for that screen to
        // finish before it reads the backend.
        play.findViewById(R.id.ll_play_chatroom_create).performClick();
        Activity create = AppRun.follow(play);
        assertTrue(create instanceof ChoosePlayChatroomTypeActivity);
        ((EditText) create.findViewById(R.id.edittext)).setText("上分车队");
        create.findViewById(R.id.tv_commit).performClick();
        AppRun.until(create::isFinishing, 5000);

        // The newest squad is the last one in the room's list, and its title and owner must match
        // what was entered.
        JsonObject squad = room.squads.get(room.squads.size() - 1);
        assertEquals("上分车队", squad.get("ranksTitle").getAsString());
        assertEquals(me.id, squad.get("userId").getAsInt());
    }

    @Test
    public void giftFromThePanelLowersTheBalance() {
        RoomApi.Room room = gameRoom();
        // Making the owner the anchor sends the gift to a known host, whose earnings can then be
        // checked.
        room.anchorId = room.ownerId;
        PlayChatRoomActivity play = enterGameRoom("13800001701", 100);
        User me = BackendServer.store().byMobile("13800001701");
        User host = BackendServer.store().user(room.ownerId);
        int earned = host.divisionBalance;

        play.findViewById(R.id.iv_liwu).performClick();
        AppRun.until(() -> AppRun.fragment(play, "gotoGetshowEndlDialog") != null, 5000);
        DialogFragment panel = (DialogFragment) AppRun.fragment(play, "gotoGetshowEndlDialog");
        View root = panel.getDialog().getWindow().getDecorView();
        AppRun.until(() -> find(root, x -> x instanceof TextView && x.isShown() && "棒棒糖".contentEquals(((TextView) x).getText())) != null, 5000);
        tapText(root, "棒棒糖");
        root.findViewById(R.id.tv_send_luwu).performClick();

        // From 100 coins the balance drops to 90, so the gift costs 10, and the host's
        // divisionBalance rises by those same 10.
        AppRun.until(() -> me.userAndroidBalance == 90, 5000);
        assertEquals(earned + 10, host.divisionBalance);
        // The panel's own balance text must catch up to 90 as well.
        AppRun.until(() -> "90".contentEquals(((TextView) root.findViewById(R.id.tv_liwu_money)).getText()), 5000);
    }
}
