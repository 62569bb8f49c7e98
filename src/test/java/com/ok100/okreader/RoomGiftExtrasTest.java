/*
 * Exercises gift features reached from the game room: the naming gift on the gift panel's special
 * tab, the shard screen, the five-slot bag dialog and the star ball dialog. tapBannerOfType adds
 * an extra entry to the backend's room banner list, enters the room, pins the banner on that
 * entry's page and taps it, then removes the entry whatever happens. Each test seeds backend state
 * under the backend's lock and drives dialogs found by their fragment tags through dialogView. It
 * then checks the backend's records.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ok100.oder.activity.FragmentActivity2;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.view.CircleProgressView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.RoomGiftExtrasApi;
import standin.backend.RoomMoreApi;
import standin.backend.User;

/** Gift extras in a room: naming gifts, gift shards, the five-slot lucky bag and the star ball. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftExtrasTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /** Enters the game room while the backend's room banner also holds an entry of adType, and taps that entry. */
    private static PlayChatRoomActivity tapBannerOfType(String phone, String adType, String adUrl) throws Exception {
        // Each pair becomes a string property. The adId is "7" followed by the type, so type 3
        // gives "73", and the start and end times lie far on either side of the present so the
        // entry counts as current.
        JsonObject ad = new JsonObject();
        for (String[] kv : new String[][]{{"adId", "7" + adType}, {"adImg", "/files/flower_banner.png"}, {"adType", adType},
                {"adUrl", adUrl}, {"adCate", "4"}, {"starTime", "2000-01-01 00:00:00"}, {"endTime", "2100-01-01 00:00:00"}}) {
            ad.addProperty(kv[0], kv[1]);
        }
        // List "4" of the backend's icon lists holds the room banner's entries, matching the
        // entry's adCate.
        List<JsonObject> banner = RoomMoreApi.ICONS.get("4");
        synchronized (BackendServer.LOCK) {
            banner.add(ad);
        }
        try {
            PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom(phone, 0);
            Banner b = play.findViewById(R.id.banner_huodong);
            // The expected count is the list's size, which already includes the new entry, plus
            // one.
            AppRun.until(() -> b.getAdapter() != null && b.getRealCount() == banner.size() + 1, 5000);
            // the banner turns its pages by itself (the app's sleeping threads move the clock): held for the tap
            b.isAutoLoop(false).stop();
            RoomExtrasTest.calm();
            // The new entry is the last real page. The page is set at index plus one, so with
            // three real entries it is item 3. The assertion below checks that the banner maps
            // that page back to the real index.
            int index = b.getRealCount() - 1;
            b.setCurrentItem(index + 1, false);
            RecyclerView pages = (RecyclerView) b.getViewPager2().getChildAt(0);
            // Measuring and laying out at 1080 by 300 makes the pager's inner RecyclerView bind
            // the current page, so its holder can be found.
            b.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            b.layout(0, 0, 1080, 300);
            AppRun.until(() -> pages.findViewHolderForAdapterPosition(b.getCurrentItem()) != null, 5000);
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(b.getCurrentItem());
            assertEquals(index, b.getAdapter().getRealPosition(page.getAdapterPosition()));
            page.itemView.performClick();
            return play;
        } finally {
            // The entry is taken out again even if entering or tapping fails, so other tests see
            // the banner list as before.
            synchronized (BackendServer.LOCK) {
                banner.remove(ad);
            }
        }
    }

    private static View dialogView(Activity a, String tag) {
        // Waits until the fragment exists and also has its dialog, since the dialog's window holds
        // the views.
        AppRun.until(() -> AppRun.fragment(a, tag) != null && ((DialogFragment) AppRun.fragment(a, tag)).getDialog() != null, 5000);
        return ((DialogFragment) AppRun.fragment(a, tag)).getDialog().getWindow().getDecorView();
    }

    private static boolean shows(View root, String text) {
        return RoomExtrasTest.find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** A naming gift from the panel's special tab goes to the host; the sender then names it. */
    @Test
    public void namingGiftIsSentAndNamed() {
        RoomApi.Room room = RoomExtrasTest.gameRoom();
        // With the owner as anchor, the host receives the gift; the end of the test checks this as
        // the attire's to field.
        room.anchorId = room.ownerId;
        PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810008001", 2000);
        User me = BackendServer.store().byMobile("13810008001");

        play.findViewById(R.id.iv_liwu).performClick();
        View panel = dialogView(play, "gotoGetshowEndlDialog");
        panel.findViewById(R.id.ll_teshu).performClick();
        AppRun.until(() -> shows(panel, "冠名礼物"), 5000);
        RoomExtrasTest.tapText(panel, "冠名礼物");
        panel.findViewById(R.id.tv_send_luwu).performClick();

        // The naming gift costs 1314 coins, so the balance must fall from 2000 to 686 before the
        // test looks for the naming dialog.
        AppRun.until(() -> me.userAndroidBalance == 2000 - 1314, 5000);
        View naming = dialogView(play, "gotoNameEndlDialog");
        ((EditText) naming.findViewById(R.id.edit_send)).setText("小王的跑车");
        naming.findViewById(R.id.bt_b).performClick();
        AppRun.until(() -> RoomGiftExtrasApi.attires().stream().anyMatch(a -> a.from == me.id && "小王的跑车".equals(a.naming)), 5000);
        // Reads the first attire from this user; its receiver must be the owner.
        RoomGiftExtrasApi.Attire a = RoomGiftExtrasApi.attires().stream().filter(x -> x.from == me.id).findFirst().get();
        assertEquals(room.ownerId, a.to);
        play.finish();
    }

    /** The room banner opens the shard screen; two shards mix into a box whose gift lands in the backpack. */
    @Test
    public void shardsMixIntoABoxFromTheRoomBanner() throws Exception {
        User me = BackendServer.store().phoneUser("13810008002");
        // Seeds two shards of kind 0 and three of kind 1 before the room opens.
        RoomGiftExtrasApi.giveShards(me, 0, 2);
        RoomGiftExtrasApi.giveShards(me, 1, 3);
        // Banner type "3" with url "1" leads to the shard screen, FragmentActivity2.
        PlayChatRoomActivity play = tapBannerOfType("13810008002", "3", "1");
        Activity shards = AppRun.follow(play);
        assertTrue(shards instanceof FragmentActivity2);
        TextView first = shards.findViewById(R.id.atv_0);
        // The screen is ready once kind 0 shows x2 and tv0 carries the tag TRUE.
        AppRun.until(() -> "x2".contentEquals(first.getText()) && Boolean.TRUE.equals(shards.findViewById(R.id.tv0).getTag()), 5000);
        assertEquals("星光碎片", ((TextView) shards.findViewById(R.id.tv_0)).getText().toString());

        shards.findViewById(R.id.tv0).performClick();
        // Mixing uses up both kind 0 shards: the count shows x0 and the backend holds none.
        AppRun.until(() -> "x0".contentEquals(first.getText()), 5000);
        assertEquals(0, RoomGiftExtrasApi.shards(me, 0));
        AppRun.until(() -> AppRun.fragment(shards, "SuiPianDialog") != null, 5000);

        // Exchange: two 月光碎片 for two gifts.
        RoomExtrasTest.calm();
        // Two taps on the add button pick two kind 1 shards, so of the three only one is left
        // after the exchange.
        shards.findViewById(R.id.ivf1_add).performClick();
        shards.findViewById(R.id.ivf1_add).performClick();
        shards.findViewById(R.id.dh1).performClick();
        AppRun.until(() -> AppRun.fragment(shards, "SuiPian2Dialog") != null, 5000);
        assertEquals(1, RoomGiftExtrasApi.shards(me, 1));
        shards.finish();
        play.finish();
    }

    /** The room banner opens the five-bag dialog; a user picks a slot, confirms and holds it. */
    @Test
    public void fiveBagSlotIsTakenFromTheRoomBanner() throws Exception {
        PlayChatRoomActivity play = tapBannerOfType("13810008003", "4", "");
        User me = BackendServer.store().byMobile("13810008003");
        View five = dialogView(play, "fivedialog");
        AppRun.until(() -> five.findViewById(R.id.id0) != null, 5000);
        RoomExtrasTest.calm();
        // Taps the third slot view, id2. Its prompt names bag 3, and the backend records the user
        // under slot key 3.
        five.findViewById(R.id.id2).performClick();
        AppRun.until(() -> five.findViewById(R.id.tip).getVisibility() == View.VISIBLE, 5000);
        assertEquals("确定加入3号福袋吗？", ((TextView) five.findViewById(R.id.content)).getText().toString());
        five.findViewById(R.id.yes).performClick();
        AppRun.until(() -> Integer.valueOf(me.id).equals(RoomGiftExtrasApi.teamSlots(play.homeId).get(3)), 5000);
        // The joined note fades in and out over the chosen slot.
        AppRun.until(() -> RoomExtrasTest.find(five, v -> v instanceof TextView && "加入成功".contentEquals(((TextView) v).getText())) != null, 5000);
        ((DialogFragment) AppRun.fragment(play, "fivedialog")).dismiss();
        play.finish();
    }

    /** The star ball icon opens the bingo dialog with the backend's progress and its big-gift history. */
    @Test
    public void starBallShowsProgressAndBigGifts() {
        RoomGiftExtrasApi.Bingo bingo = RoomGiftExtrasApi.bingo();
        JsonObject win = new JsonObject();
        win.addProperty("giftTime", "2026-01-01 12:00:00");
        win.addProperty("username", "星愿得主8004");
        win.addProperty("giftName", "跑车");
        synchronized (BackendServer.LOCK) {
            // Progress 37 and one big-gift entry are set under the backend's lock before the room
            // opens.
            bingo.current = 37;
            bingo.bigGifts.add(win);
        }
        PlayChatRoomActivity play = RoomExtrasTest.enterGameRoom("13810008004", 0);
        RoomExtrasTest.calm();
        play.findViewById(R.id.dbg).performClick();
        View qx = dialogView(play, "qxdialog");
        CircleProgressView p = qx.findViewById(R.id.cl_p);
        // The progress view must show the backend's 37 against a maximum of 100.
        AppRun.until(() -> p.getValue() == 37 && p.getMax() == 100, 5000);

        // The list icon switches the dialog to its big-gift history, which must show the seeded
        // winner.
        qx.findViewById(R.id.iv_list).performClick();
        AppRun.until(() -> shows(qx, "星愿得主8004"), 5000);
        ((DialogFragment) AppRun.fragment(play, "qxdialog")).dismiss();
        play.finish();
    }
}
