/*
 * Drives the radio room's chat through the UI and checks the backend and the messaging channel
 * behind it. The picture test taps through the photo chooser and hands a PNG to the picker's
 * result listener. It waits for the uploaded picture to appear as a chat row, then saves it
 * through the long-press menu and compares byte counts. The withdraw test makes the user an admin
 * of room RADIO, sends a text and withdraws it through the long-press menu and a confirmation
 * dialog. It then checks the row, the backend's message list and the log of a second messaging
 * client. The private helpers read rows straight from the chat adapter's data list.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.bean.CreateHomeMsgBean;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.RoomApi;
import standin.backend.User;

/** Room chat: sending a picture, saving a chat picture, and an admin withdrawing a message. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatMoreTest {
    /**
     * JUnit runs this after each test, even one that failed partway, so AppRun.closeAll is always
     * reached.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Runs once when the class loads, before any test, so the backend is up before the first
        // room is entered.
        AppRun.backend();
    }

    /**
     * Id of the backend room whose messages and admin list the tests inspect and whose messaging
     * channel the listener joins. The room that enterRadioRoom opens must be this one for the
     * assertions to hold.
     */
    private static final int RADIO = 1002;

    /** A picture picked from the album is uploaded and shows in the chat; its menu saves it to the phone. */
    @Test
    public void aPickedPictureShowsInTheChatAndIsSaved() throws Exception {
        YuleChatRoomActivity room = RoomBoardsTest.enterRadioRoom("13810016001");
        User me = BackendServer.store().byMobile("13810016001");
        RecyclerView chat = chatList(room);

        // the picture button, then "from the album"; the picker answers with a picture file
        AppRun.tap(room.findViewById(R.id.iv_send_message_image));
        // The chooser is a dialog fragment found by its tag. Its views live in the dialog's own
        // window, not the activity's, which is why the decor view is read from the dialog.
        AppRun.until(() -> AppRun.fragment(room, "photoChooseDialog") != null, 5000);
        View chooser = ((DialogFragment) AppRun.fragment(room, "photoChooseDialog")).getDialog().getWindow().getDecorView();
        AppRun.tap(chooser.findViewById(R.id.btn_local));
        // A real 120 by 80 PNG in the app cache gives the upload actual bytes. Its length can then
        // be compared after the upload and again after the save.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room16001.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media entry describes the file as the picker would: path and compress path both
        // point at it, and the size matches the bitmap, so the width check below can expect 120.
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        media.setWidth(120);
        media.setHeight(80);
        // Calls the result listener that the app registered with the picker directly, in place of
        // the picker's own screen.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        // uploaded, then sent as a picture message: the chat shows it and the room stores it
        AppRun.until(() -> mine(chat, me) >= 0, 10000);
        CreateHomeMsgBean.DataBean shown = rows(chat).get(mine(chat, me));
        assertTrue(shown.getText().startsWith(BackendServer.url("/files/")));
        assertEquals(120, shown.getWidth());
        // The storage key is whatever follows the files prefix; for a URL ending in /files/abc.png
        // the key is abc.png. The stored bytes under that key must match the file's length.
        String stored = shown.getText().substring(BackendServer.url("/files/").length());
        assertEquals(picture.length(), BackendServer.store().files.get(stored).length);
        // Message type "2" is the picture kind that mine() looks for, and the stored text must be
        // the same URL the row shows.
        assertTrue(RoomApi.room(RADIO).messages.stream().anyMatch(m -> "2".equals(m.get("messageType").getAsString())
                && shown.getText().equals(m.get("text").getAsString())));

        // a long press on it, then 保存: the picture is written to the phone's storage
        File[] before = storage();
        BaseQuickAdapter<?, ?> messages = (BaseQuickAdapter<?, ?>) chat.getAdapter();
        // Calls the adapter's long-press listener directly, with a null view and the data index of
        // the picture row.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, mine(chat, me));
        AppRun.until(() -> AppRun.fragment(room, "chooseImageSaveTypeNew") != null, 5000);
        View menu = ((DialogFragment) AppRun.fragment(room, "chooseImageSaveTypeNew")).getDialog().getWindow().getDecorView();
        // For this user btn2 saves, while btn1, the entry the withdraw test taps, is hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn2).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn1).getVisibility());
        AppRun.tap(menu.findViewById(R.id.btn2));
        AppRun.until(() -> storage().length > before.length, 10000);
        File saved = null;
        for (File f : storage()) {
            // Only a .jpg that was not there before counts. If none turns up, saved stays null and
            // the length check below fails with a NullPointerException.
            if (f.getName().endsWith(".jpg") && !java.util.Arrays.asList(before).contains(f)) {
                saved = f;
            }
        }
        // Equal lengths show that the saved file holds as many bytes as the picture that was sent.
        assertEquals(picture.length(), saved.length());
        room.finish();
    }

    /** A room admin withdraws a message they sent: the chat shows it withdrawn, the room drops it, the others hear it. */
    @Test
    public void anAdminWithdrawsTheirMessage() throws Exception {
        User me;
        // The user is made an admin under the backend's lock before entering the room. The finally
        // block takes this back so later tests see the admin list as it was.
        synchronized (BackendServer.LOCK) {
            me = BackendServer.store().phoneUser("13810016011");
            RoomApi.room(RADIO).admins.add(me.id);
        }
        List<String> heard = new ArrayList<>();
        // A second messaging client acts as another listener in the room. It logs in under its own
        // name, joins the channel named after the room id and collects every text it hears into
        // heard.
        RtmClient other = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new AppRun.PeerListener());
        try {
            other.login(null, "listener16011", null);
            other.createChannel("" + RADIO, new AppRun.ChannelListener(heard)).join(null);
            YuleChatRoomActivity room = RoomBoardsTest.enterRadioRoom("13810016011");
            RecyclerView chat = chatList(room);
            // Sending waits for the room's welcome, because the room is in its messaging channel
            // only after that.
            RoomsTest.welcomed(room);
            ((EditText) room.findViewById(R.id.edittext)).setText("说错了16011");
            room.findViewById(R.id.tv_send_input).performClick();
            AppRun.until(() -> row(chat, "说错了16011") >= 0, 8000);
            // The backend's id for the sent message; it still identifies the row after the row's
            // text changes.
            int id = rows(chat).get(row(chat, "说错了16011")).getId();
            assertTrue(RoomApi.room(RADIO).messages.stream().anyMatch(m -> m.get("id").getAsInt() == id));

            BaseQuickAdapter<?, ?> messages = (BaseQuickAdapter<?, ?>) chat.getAdapter();
            // The same long press as in the picture test, but here btn1 leads to the withdraw
            // confirmation.
            messages.getOnItemLongClickListener().onItemLongClick(messages, null, row(chat, "说错了16011"));
            AppRun.until(() -> AppRun.fragment(room, "chooseImageSaveTypeNew") != null, 5000);
            View menu = ((DialogFragment) AppRun.fragment(room, "chooseImageSaveTypeNew")).getDialog().getWindow().getDecorView();
            AppRun.tap(menu.findViewById(R.id.btn1));
            AppRun.until(() -> AppRun.fragment(room, "defultDialogIOSpop") != null, 5000);
            View confirm = ((DialogFragment) AppRun.fragment(room, "defultDialogIOSpop")).getDialog().getWindow().getDecorView();
            assertEquals("确定要撤回该条消息？", ((android.widget.TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
            AppRun.tap(confirm.findViewById(R.id.tv_choose2));

            AppRun.until(() -> ShadowToast.showedToast("撤回成功"), 8000);
            // The original text no longer matches any text row, so row() gives -1. The row itself
            // remains and is found below by its id, now carrying new text.
            assertEquals(-1, row(chat, "说错了16011"));
            CreateHomeMsgBean.DataBean withdrawn = null;
            for (CreateHomeMsgBean.DataBean m : rows(chat)) {
                if (m.getId() == id) {
                    withdrawn = m;
                }
            }
            assertEquals("主持撤回了这条消息", withdrawn.getText());
            assertFalse(RoomApi.room(RADIO).messages.stream().anyMatch(m -> m.get("id").getAsInt() == id));
            // The withdrawal is also broadcast on the channel as a home_mic_list_deleted_message
            // that carries the message's id.
            AppRun.until(() -> heard.stream().anyMatch(t -> t.contains("home_mic_list_deleted_message")
                    && t.contains("\"id\":" + id)), 5000);
            room.finish();
        } finally {
            // Runs even when the test fails: it removes the admin entry, then logs the second
            // client out and releases it.
            synchronized (BackendServer.LOCK) {
                RoomApi.room(RADIO).admins.remove(me.id);
            }
            other.logout(null);
            other.release();
        }
    }

    /**
     * Lists the files directly inside external storage. listFiles gives null when the directory
     * can't be listed, so that case becomes an empty array and the length comparisons still work.
     */
    private static File[] storage() {
        File[] all = Environment.getExternalStorageDirectory().listFiles(f -> f.isFile());
        return all == null ? new File[0] : all;
    }

    /**
     * The chat list is the RecyclerView in the window whose adapter is a ChatListNewAdapter, found
     * depth first; the result is null if there is none.
     */
    private static RecyclerView chatList(YuleChatRoomActivity room) {
        return (RecyclerView) RoomExtrasTest.find(room.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ChatListNewAdapter);
    }

    @SuppressWarnings("unchecked")
    private static List<CreateHomeMsgBean.DataBean> rows(RecyclerView chat) {
        // Returns the adapter's own data list through an unchecked cast. Indexes into this list
        // are what the tests pass to the long-press listener.
        return (List<CreateHomeMsgBean.DataBean>) ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData();
    }

    /** The row of the picture message the user sent, -1 while there is none. */
    private static int mine(RecyclerView chat, User me) {
        // Only the first matching row counts, so an earlier picture by the same user would be
        // found ahead of a newer one.
        List<CreateHomeMsgBean.DataBean> all = rows(chat);
        for (int i = 0; i < all.size(); i++) {
            if ("2".equals(all.get(i).getMessageType()) && all.get(i).getUserId() == me.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the first text row (message type "1") whose text equals the given text exactly, or
     * returns -1 while there is none.
     */
    private static int row(RecyclerView chat, String text) {
        List<CreateHomeMsgBean.DataBean> all = rows(chat);
        for (int i = 0; i < all.size(); i++) {
            if ("1".equals(all.get(i).getMessageType()) && text.equals(all.get(i).getText())) {
                return i;
            }
        }
        return -1;
    }
}
