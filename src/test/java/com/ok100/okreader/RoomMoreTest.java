/*
 * Robolectric tests cover the game room's squads, the music player and song list, the activity
 * banner with the flower board, and the order dialog. Each test enters room 1001 through
 * RoomsTest.enterGameRoom and checks both the screens and the backend's state in RoomApi,
 * RoomMoreApi and the user store. Other users act only through post, which sends JSON to the
 * backend with a token issued for them. Rows are found by their shown text after forcing measure
 * and layout, since a RecyclerView has no child views here until laid out. Screens are followed
 * with AppRun.follow, and activity results are handed back by hand with receiveResult.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import androidx.recyclerview.widget.RecyclerView;
import com.ok100.okreader.activity.XiaohonghuaActivity;
import com.ok100.okreader.activity.XiaohonghuaInfoActivity;
import com.ok100.player.activity.PlayerListActivity;
import com.ok100.player.activity.PlayerLoacationListActivity;
import com.youth.banner.Banner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import java.util.HashMap;
import android.provider.MediaStore;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.robolectric.RuntimeEnvironment;
import standin.backend.RoomMoreApi;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import org.robolectric.shadows.ShadowActivity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.ok100.okreader.activity.CheduiChatroomActivity;
import com.ok100.okreader.activity.ChoosePlayChatroomTypeActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.User;

/** Squads (join, start, the squad room and the tip on return), room music, banner and activities, room order. */
@RunWith(RobolectricTestRunner.class)
public class RoomMoreTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /**
     * The captain creates a squad in the game room, a second user joins it (through the backend, as
     * that user's app would), the captain starts it and lands in the squad room (CheduiChatroomActivity);
     * disbanding there returns to the room, which shows the tip dialog for the squad's members.
     */
    @Test
    public void squadIsJoinedStartedAndTheRoomShowsTheTipOnReturn() throws Exception {
        PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810002001");
        User captain = BackendServer.store().byMobile("13810002001");
        // The room record is read directly, so the test can see the squads the backend holds.
        RoomApi.Room room = RoomApi.room(1001);

        RoomExtrasTest.calm();
        play.findViewById(R.id.ll_play_chatroom_create).performClick();
        Activity create = AppRun.follow(play);
        assertTrue(create instanceof ChoosePlayChatroomTypeActivity);
        ((EditText) create.findViewById(R.id.edittext)).setText("周末开黑");
        create.findViewById(R.id.tv_commit).performClick();
        AppRun.until(create::isFinishing, 5000);
        JsonObject squad = null;
        // Finds the captain's squad among the room's squads; if there were several, the last one
        // from the captain is kept.
        for (JsonObject s : room.squads) {
            if (s.get("userId").getAsInt() == captain.id) {
                squad = s;
            }
        }
        assertNotNull(squad);
        String squadId = squad.get("id").getAsString();
        // The server's squad event on the room's channel brings the captain's own squad with its start button.
        AppRun.until(() -> play.findViewById(R.id.ll_play_chatroom_start).getVisibility() == View.VISIBLE, 5000);

        User mate = BackendServer.store().phoneUser("13810002002");
        // The mate joins with the squad's id through the backend, with no screen of its own.
        assertTrue(post(mate, "/api/ranks/joinRanksByRands", "{\"homeId\":\"1001\",\"ranksId\":\"" + squadId + "\"}")
                .contains("\"errno\":0"));

        RoomExtrasTest.calm();
        play.findViewById(R.id.ll_play_chatroom_start).performClick();
        AppRun.until(() -> AppRun.startedNext(play), 5000);
        // Starting marks the squad as started in the backend before the squad room opens.
        assertTrue(squad.get("started").getAsBoolean());
        // The intent is kept before follow, so the squad room's result can later be handed back
        // for the same request.
        android.content.Intent toSquad = shadowOf(play).peekNextStartedActivityForResult().intent;
        Activity chedui = AppRun.follow(play);
        assertTrue(chedui instanceof CheduiChatroomActivity);
        // The squad room shows the squad's name in its title view.
        AppRun.until(() -> "周末开黑".contentEquals(((TextView) chedui.findViewById(R.id.tv_zhubo_name_up)).getText()), 5000);

        RoomExtrasTest.calm();
        chedui.findViewById(R.id.ll_play_chatroom_jiesan).performClick();
        AppRun.until(chedui::isFinishing, 5000);
        // Disbanding removes the squad from the room's list.
        assertTrue(room.squads.stream().noneMatch(s -> s.get("id").getAsString().equals(squadId)));
        assertEquals(20001, shadowOf(chedui).getResultCode());
        // The result has to be passed back by hand, since the squad room is a separate activity
        // under test; the room answers with the tip dialog.
        shadowOf(play).receiveResult(toSquad, 20001, shadowOf(chedui).getResultIntent());
        AppRun.until(() -> AppRun.fragment(play, "dashangDialog") != null, 5000);
        DialogFragment tip = (DialogFragment) AppRun.fragment(play, "dashangDialog");
        assertTrue(tip.getDialog().isShowing());
        tip.dismiss();
        play.finish();
    }

    /**
     * A user with no songs opens the song list (PlayerListActivity) from the room's music player; "more"
     * opens the local songs (PlayerLoacationListActivity), where one is uploaded; back in the list a tap plays
     * it through the voice engine's audio mixing.
     */
    @Test
    public void musicListShowsTheSongsAndOnePlaysThroughTheVoiceEngine() throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // The inserted media row is queried for its DATA column, the file path the media store
        // gave the song.
        try (Cursor c = media.query(localSong("qingtian.mp3", "晴天", 180000),
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            Path file = Paths.get(c.getString(0));
            Files.createDirectories(file.getParent());
            // A 4096-byte file is written at that path, so the song exists on disk when it is
            // uploaded.
            Files.write(file, new byte[4096]);
        }
        // Storage access is granted up front, so the local list shows the song without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810002011");
        RtcManager rtc = ((App) App.getContext()).getRtcManager();
        // The room loads the user's song list through RtcManager; the player is opened only after
        // that.
        AppRun.until(() -> rtc.getSongListInfo() != null, 5000);

        play.findViewById(R.id.iv_music).performClick();
        // The music button shows a floating player, found by its tag on the activity's window.
        View player = play.getWindow().getDecorView().findViewWithTag("easyfloat:player");
        assertNotNull("the floating player", player);
        // With no saved songs, the player names no song.
        assertEquals("暂无可播放的歌曲", ((TextView) player.findViewById(R.id.tv_song_name)).getText().toString());
        player.findViewById(R.id.player_list).performClick();
        Activity list = AppRun.follow(play);
        assertTrue(list instanceof PlayerListActivity);

        list.findViewById(R.id.iv_more).performClick();
        android.content.Intent toLocal = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity songs = AppRun.follow(list);
        assertTrue(songs instanceof PlayerLoacationListActivity);
        RecyclerView files = songs.findViewById(R.id.recyclerView);
        files.measure(0, 0);
        files.layout(0, 0, 1080, 2000);
        // The local list holds exactly the one song from the media store.
        AppRun.until(() -> files.getChildCount() == 1, 5000);
        TextView upload = files.getChildAt(0).findViewById(R.id.item_song_image);
        assertEquals("上传", upload.getText().toString());
        assertEquals("the upload button shows", View.VISIBLE, upload.getVisibility());
        upload.performClick();
        AppRun.until(() -> ShadowToast.showedToast("歌曲上传成功"), 5000);
        AppRun.until(() -> {
            files.measure(0, 0);
            files.layout(0, 0, 1080, 2000);
            TextView done = files.getChildAt(0).findViewById(R.id.item_song_image1);
            return done.getVisibility() == View.VISIBLE && "已上传".equals(done.getText().toString());
        }, 5000);
        // The local list sets result 5002 after an upload, and that code is passed back to the
        // song list below.
        AppRun.until(() -> shadowOf(songs).getResultCode() == 5002, 5000);
        songs.finish();
        shadowOf(list).receiveResult(toLocal, 5002, null);

        RecyclerView rows = list.findViewById(R.id.recycleview);
        AppRun.until(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            return rows.getChildCount() == 1;
        }, 5000);
        assertEquals("晴天", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        // The URL of the first saved song, as RtcManager loaded it after the upload.
        String url = rtc.getSongListInfo().getData().getList().get(0).getUrlList().getData().get(0).getUrl();
        // Registers a 180000 ms duration for that URL with Robolectric's MediaMetadataRetriever,
        // so the duration the engine reports can be compared with it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url, new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        rows.getChildAt(0).findViewById(R.id.item).performClick();
        assertEquals("mixing the uploaded song", 180000, rtc.getRtcClient().getAudioMixingDuration());
        assertEquals("晴天", ((TextView) list.findViewById(R.id.tv_song_name)).getText().toString());
        // Mixing is stopped so it cannot carry into later tests.
        rtc.getRtcClient().stopAudioMixing();
        list.finish();
        play.finish();
    }

    /**
     * In the song list a song picked before the playing one is the only one picked: with it paused, deleting
     * the song picked first leaves it paused and named in the player.
     */
    @Test
    public void pickedSongStaysPausedWhenAnotherIsDeleted() throws Exception {
        PlayerListActivity list = songList("13810002041", "晴天", "稻香", "七里香");
        RecyclerView rows = list.findViewById(R.id.recycleview);
        // Picks 七里香 first and then 晴天, which becomes the song in the player.
        row(rows, "七里香").findViewById(R.id.item).performClick();
        row(rows, "晴天").findViewById(R.id.item).performClick();
        ImageView play = list.findViewById(R.id.play);
        // The play button now pauses 晴天.
        play.performClick();
        row(rows, "七里香").findViewById(R.id.iv_delete).performClick();
        assertEquals("晴天", ((TextView) list.findViewById(R.id.tv_song_name)).getText().toString());
        // The icon created from player_list_play marks the player as paused.
        assertEquals("paused", R.drawable.player_list_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /** After a song is dragged below another in the list, tapping the other plays the song that row shows. */
    @Test
    public void rowTappedAfterADragPlaysItsSong() throws Exception {
        PlayerListActivity list = songList("13810002042", "晴天", "稻香");
        RecyclerView rows = list.findViewById(R.id.recycleview);
        // A long click on the row comes first, before the drag handle's.
        row(rows, "晴天").findViewById(R.id.item).performLongClick();
        View dragged = row(rows, "晴天");
        float x = dragged.getWidth() / 2f;
        // Touches start at the row's middle.
        float y = dragged.getTop() + dragged.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag's ACTION_DOWN has to reach the list before the handle's long click starts the
        // drag.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        dragged.findViewById(R.id.drager).performLongClick();
        // Four moves of half a row each take the touch two rows down; e.g. with 100-pixel rows, y
        // rises by 50, 100, 150 and 200.
        for (int i = 1; i <= 4; i++) {
            // row is called on each step to lay the list out again, so every move meets current
            // positions.
            row(rows, "晴天");
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y + i * dragged.getHeight() / 2f, 0));
        }
        // The release lands two rows below the start, past 稻香.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + 2 * dragged.getHeight(), 0));
        // Waits until 稻香 is drawn above 晴天, which shows the drop took effect.
        AppRun.until(() -> row(rows, "稻香").getTop() < row(rows, "晴天").getTop(), 5000);
        // Tapping the row now showing 稻香 must play 稻香, not the song that row held before the drag.
        row(rows, "稻香").findViewById(R.id.item).performClick();
        assertEquals("稻香", ((TextView) list.findViewById(R.id.tv_song_name)).getText().toString());
    }

    /** On a first visit without storage access the local songs show once the user grants it. */
    @Test
    public void localSongsShowOnceStorageAccessIsGranted() throws Exception {
        localSong("daoxiang.mp3", "稻香", 200000);
        PlayerListActivity list = songList("13810002043");
        list.findViewById(R.id.iv_more).performClick();
        Activity songs = AppRun.follow(list);
        // The activity asks for storage access on opening; the request is read back so the same
        // code and permissions can be answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(songs).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is delivered by hand, as a user's answer would reach the activity.
        songs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView files = songs.findViewById(R.id.recyclerView);
        AppRun.until(() -> {
            files.measure(0, 0);
            files.layout(0, 0, 1080, 2000);
            return shown(files, "稻香") != null;
        }, 5000);
    }

    /** The song list (PlayerListActivity) from the game room's music player, for a user who saved these songs. */
    private static PlayerListActivity songList(String phone, String... names) throws Exception {
        // Each name is saved with author 小明, time 180000 and its own URL; e.g. for names 晴天 and 稻香
        // the URLs end in song0.mp3 and song1.mp3.
        User me = BackendServer.store().phoneUser(phone);
        for (int i = 0; i < names.length; i++) {
            assertTrue(post(me, "/api/file/saveFiles", "{\"fileName\":\"" + names[i] + "\",\"fileAuthor\":\"小明\",\"fileTime\":180000,"
                    + "\"url\":\"" + BackendServer.url("/files/song" + i + ".mp3") + "\"}").contains("\"errno\":0"));
        }
        PlayChatRoomActivity play = RoomsTest.enterGameRoom(phone);
        RtcManager rtc = ((App) App.getContext()).getRtcManager();
        // Waits for the song list to load before the player opens, so the list screen shows the
        // saved songs.
        AppRun.until(() -> rtc.getSongListInfo() != null, 5000);
        play.findViewById(R.id.iv_music).performClick();
        play.getWindow().getDecorView().findViewWithTag("easyfloat:player").findViewById(R.id.player_list).performClick();
        return (PlayerListActivity) AppRun.follow(play);
    }

    /** A song by 小明 in the device's media store, as its music scan finds it. */
    private static android.net.Uri localSong(String file, String title, int duration) {
        // Inserts the row into the external audio table and returns its URI; the music test
        // queries that URI for the file's path.
        ContentValues local = new ContentValues();
        local.put(MediaStore.Audio.Media.DISPLAY_NAME, file);
        local.put(MediaStore.Audio.Media.TITLE, title);
        local.put(MediaStore.Audio.Media.ARTIST, "小明");
        local.put(MediaStore.Audio.Media.DURATION, duration);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, local);
    }

    /** The song list's row that shows this song, laid out as on screen. */
    private static View row(RecyclerView rows, String name) {
        // Measured and laid out on every call, so row positions and children are current after
        // clicks or drags.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // Only direct children of the list count, so the whole row is returned and not the text
        // view inside it.
        return RoomExtrasTest.find(rows, v -> v.getParent() == rows && shown(v, name) != null);
    }

    /**
     * The room's banner holds the room activity and the flower activity from the backend; the activity
     * opens its picture (NewActivityImageDialog), the flower banner opens XiaohonghuaActivity with the
     * board of flowers received, where a flower is sent, and its rules (XiaohonghuaInfoActivity).
     */
    @Test
    public void roomBannerOpensTheActivityAndTheFlowerBoard() throws Exception {
        User fan = BackendServer.store().phoneUser("13810002022");
        // The fan gets enough balance to send five flowers to the star before the room opens.
        fan.userAndroidBalance = 100;
        User star = BackendServer.store().phoneUser("13810002023");
        star.userName = "小红花之星";
        assertTrue(post(fan, "/api/activity/flower/sendGift", "{\"getUserId\":" + star.id + ",\"giftId\":\""
                + RoomMoreApi.FLOWER_GIFT_ID + "\",\"giftNum\":\"5\"}").contains("\"code\":\"0\""));
        PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810002021");
        User me = BackendServer.store().byMobile("13810002021");
        // The balance is set after entering, so the flowers sent below are charged from 10.
        me.userAndroidBalance = 10;
        Banner banner = play.findViewById(R.id.banner_huodong);
        // Waits for both banner entries: the room activity and the flower activity.
        AppRun.until(() -> banner.getAdapter() != null && banner.getRealCount() == 2, 5000);

        // The first entry opens the activity's picture as a dialog.
        clickBanner(banner, 0);
        AppRun.until(() -> AppRun.fragment(play, "activiyImageDialog") != null, 5000);
        ((DialogFragment) AppRun.fragment(play, "activiyImageDialog")).dismiss();

        RoomExtrasTest.calm();
        // The second entry opens the flower board.
        clickBanner(banner, 1);
        Activity flowers = AppRun.follow(play);
        assertTrue(flowers instanceof XiaohonghuaActivity);
        RecyclerView board = flowers.findViewById(R.id.recycleview);
        // A 4000-pixel-tall layout leaves room for the board's rows.
        AppRun.until(() -> {
            board.measure(0, 0);
            board.layout(0, 0, 1080, 4000);
            return RoomExtrasTest.find(board, v -> v instanceof TextView && "小红花之星".contentEquals(((TextView) v).getText())) != null;
        }, 5000);
        // The star's whole row is needed, because its send button sits next to the name.
        View row = RoomExtrasTest.find(board, v -> v.getParent() == board
                && RoomExtrasTest.find(v, t -> t instanceof TextView && "小红花之星".contentEquals(((TextView) t).getText())) != null);
        row.findViewById(R.id.iv_send_flower).performClick();
        AppRun.until(() -> AppRun.fragment(flowers, "sendFlowerDialog") != null, 5000);
        View dialog = ((DialogFragment) AppRun.fragment(flowers, "sendFlowerDialog")).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_flower_number)).setText("3");
        dialog.findViewById(R.id.iv_flower_commit).performClick();
        // Three flowers cost 3 × FLOWER_PRICE, taken from the balance of 10.
        AppRun.until(() -> me.userAndroidBalance == 10 - 3 * RoomMoreApi.FLOWER_PRICE, 5000);
        // The backend records the flowers with sender, receiver and count.
        assertTrue(RoomMoreApi.FLOWERS.stream().anyMatch(f -> f.from == me.id && f.to == star.id && f.num == 3));

        RoomExtrasTest.calm();
        flowers.findViewById(R.id.iv_guize).performClick();
        assertTrue(AppRun.follow(flowers) instanceof XiaohonghuaInfoActivity);
        flowers.finish();
        play.finish();
    }

    /** The order dialog opens from the room and lists the seated users, then the games, units and the room's users that the backend holds. */
    @Test
    public void roomOrderDialogListsWhatTheBackendHolds() throws Exception {
        RoomApi.Room room = RoomApi.room(1001);
        // Both room fields are saved first and put back in finally.
        String sendOrder = room.isSendOrder;
        int anchor = room.anchorId;
        // The order button is expected to show only with isSendOrder "1" and the owner on air.
        room.isSendOrder = "1";
        room.anchorId = room.ownerId;
        try {
            PlayChatRoomActivity play = RoomsTest.enterGameRoom("13810002031");
            User me = BackendServer.store().byMobile("13810002031");
            User host = BackendServer.store().user(room.ownerId);
            AppRun.until(() -> play.findViewById(R.id.imageview7).getVisibility() == View.VISIBLE, 5000);
            // Waits until the backend lists this user among the room's members, whom the dialog
            // lists later.
            AppRun.until(() -> BackendServer.rooms().members("1001").contains(me.id), 5000);

            play.findViewById(R.id.imageview7).performClick();
            AppRun.until(() -> AppRun.fragment(play, "oderDialog") != null, 5000);
            DialogFragment order = (DialogFragment) AppRun.fragment(play, "oderDialog");
            View root = order.getDialog().getWindow().getDecorView();
            // The first list shows the seated users, so the host appears by name.
            AppRun.until(() -> shown(root, host.userName) != null, 5000);
            // The host's row has its own button, bt, which moves the dialog on to the games and
            // units.
            AppRun.tap(((View) shown(root, host.userName).getParent()).findViewById(R.id.bt));

            // The games (shown by their icons) and the price units the backend holds.
            AppRun.until(() -> labels(root, R.id.rl3).contains("王者荣耀") && labels(root, R.id.rl4).contains("小时"), 5000);
            AppRun.tap(root.findViewById(R.id.textView));
            // the room's users, first the one who came in first (earlier tests' users stay in the room)
            String first = BackendServer.store().user(BackendServer.rooms().members("1001").get(0)).userName;
            AppRun.until(() -> shown(root, first) != null, 5000);
            order.dismiss();
            play.finish();
        } finally {
            room.isSendOrder = sendOrder;
            room.anchorId = anchor;
        }
    }

    /** The labels of the game or unit rows in the order dialog's list. */
    private static java.util.List<String> labels(View root, int list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView rows = root.findViewById(list);
        // A list that is missing or has no adapter yields an empty list.
        if (rows != null && rows.getAdapter() != null) {
            for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                // Items that are not GameListBean are taken as GameUnitBean, the two item kinds
                // these lists hold.
                out.add(o instanceof com.ok100.oder.OderContentList.DataBeanX.GameListBean
                        ? ((com.ok100.oder.OderContentList.DataBeanX.GameListBean) o).getLabel()
                        : ((com.ok100.oder.OderContentList.DataBeanX.GameUnitBean) o).getLabel());
            }
        }
        return out;
    }

    /** The shown text view with exactly this text, or null. */
    private static View shown(View root, String text) {
        // Matches the exact text, and only views that are shown on screen.
        return RoomExtrasTest.find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** Taps the banner page that shows the entry at real position index. */
    private static void clickBanner(Banner banner, int index) {
        // the banner turns its pages by itself (the app's sleeping threads move the clock): held for the tap
        banner.isAutoLoop(false).stop();
        // The looping banner puts an extra page in front, so real entry index sits at item index +
        // 1; e.g. entry 1 is item 2.
        banner.setCurrentItem(index + 1, false);
        // The ViewPager2's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // An exact 1080 × 300 measure and layout makes the current page's holder exist.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 300);
        AppRun.until(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null, 5000);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(banner.getCurrentItem());
        // Checks that the page about to be tapped maps back to the requested real position.
        assertEquals(index, banner.getAdapter().getRealPosition(page.getAdapterPosition()));
        page.itemView.performClick();
    }

    /** A request of another user's app to the backend stand-in, with that user's session. */
    static String post(User from, String path, String json) throws Exception {
        // The token comes from the store without BackendServer.LOCK, unlike in
        // RoomHostControlsTest's send.
        String token = BackendServer.store().issueTokens(from)[0];
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.url(path)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // The reply is read whole as UTF-8; callers look for errno or code in its text.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
