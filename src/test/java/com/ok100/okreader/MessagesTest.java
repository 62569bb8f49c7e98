/*
 * Drives the messages tab and the chat screen under Robolectric, with the backend in the same
 * process. @Before signs in a new user and takes a fixed second user as the partner. Each test
 * then makes the partner send messages through MessageApi and checks what the screens bind. Rows
 * are read by binding each adapter position into a fresh holder and collecting its visible texts,
 * so checks do not depend on what is laid out on screen. Direct access to BackendServer.store() is
 * wrapped in synchronized(BackendServer.LOCK), and AppRun.until waits for asynchronous replies
 * before the assertions.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ok100.message.MessageActivity;
import com.ok100.message.MessageUserActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.FeedApi;
import standin.backend.Json;
import standin.backend.MessageApi;
import standin.backend.SkillApi;
import standin.backend.User;

/** The conversation list, the chat with a second user, gifts in the chat, the partner's page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /**
     * Static, so the count keeps rising across test methods in one JVM and each test gets a phone
     * number no earlier test used.
     */
    private static int users;
    private BookMainActivity main;
    private int me;
    private User partner;

    /** From the start: signed in, and a second user. */
    @Before
    public void signedInWithAPartner() {
        // a new user for each test: the messaging stand-in keeps earlier tests' clients signed in
        String phone = "137000001" + (10 + users++);
        main = AppRun.toMain();
        AppRun.signIn(main, phone);
        synchronized (BackendServer.LOCK) {
            me = BackendServer.store().byMobile(phone).id;
        }
        // the app takes its user id (and its messaging login) from the user info after the login
        AppRun.until(() -> me == (int) SharePreferencesUtil.get(main, "locationUserId", 0), 5000);
        synchronized (BackendServer.LOCK) {
            // The partner is renamed under the lock so that conversation rows and the partner's
            // page can be matched by that name.
            partner = BackendServer.store().phoneUser("13700000002");
            partner.userName = "小鹿";
        }
    }

    /** The third tab, where the partner's two messages arrive. */
    private RecyclerView conversations() {
        openTab();
        // Two text messages (type 1) from the partner to this user; the row should then show the
        // later text and an unread count of 2.
        MessageApi.send(partner.id, me, 1, Json.obj("content", "在吗"));
        MessageApi.send(partner.id, me, 1, Json.obj("content", "一起玩吧"));
        RecyclerView list = main.messageFragment.getView().findViewById(R.id.recycleview);
        AppRun.until(() -> joined(list).contains("小鹿"), 5000);
        return list;
    }

    @Test
    public void listShowsThePartnerWithTheUnreadCountAndTheTabDot() {
        RecyclerView list = conversations();
        // One row is expected, because the new user's only conversation is the partner's.
        assertEquals(1, rows(list).size());
        String row = rows(list).get(0);
        assertTrue(row, row.contains("小鹿") && row.contains("一起玩吧") && row.contains("2"));
        // The dot on the tab bar appears asynchronously after the unread messages arrive.
        AppRun.until(() -> main.findViewById(R.id.pot).getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void chatShowsHistoryReceivesSendsTextAndPhotoAndDeletes() throws Exception {
        MessageActivity chat = openChat();
        RecyclerView rv = chat.findViewById(R.id.message_list);
        // Both earlier messages must appear as history when the chat opens.
        AppRun.until(() -> joined(rv).contains("在吗") && joined(rv).contains("一起玩吧"), 5000);

        // A message sent while the chat is open must show up without the chat being reopened.
        MessageApi.send(partner.id, me, 1, Json.obj("content", "我上线了"));
        AppRun.until(() -> joined(rv).contains("我上线了"), 5000);

        ((EditText) chat.findViewById(R.id.message_edittiext)).setText("来了");
        chat.findViewById(R.id.selection_chat_btn).performClick();
        AppRun.until(() -> joined(rv).contains("来了"), 5000);
        // The sent text must reach the server's stored history, not just the screen.
        assertTrue(history(me, partner.id).contains("来了"));

        chat.findViewById(R.id.selection_img_btn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_local).performClick();
        File photo = File.createTempFile("chat", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Any small file named .png will do here; its width and height are set on the media by
            // hand.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setWidth(8);
        media.setHeight(8);
        // The picker's result listener is called directly with one LocalMedia, as if the user had
        // chosen this file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Waits until the stored history holds a message with "type":2, the sign that the image
        // was sent.
        AppRun.until(() -> history(me, partner.id).contains("\"type\":2"), 5000);

        // a long press on the partner's first message, then delete
        int first = rows(rv).indexOf(rows(rv).stream().filter(r -> r.contains("在吗")).findFirst().get());
        RecyclerView.ViewHolder holder = bind(rv, first);
        // a row on screen has a parent (a long press not consumed asks it for a context menu)
        new android.widget.FrameLayout(chat).addView(holder.itemView);
        holder.itemView.performLongClick();
        // The menu is a DialogFragment found by its tag, and its Dialog exists only after the
        // fragment is shown, so both are awaited.
        AppRun.until(() -> AppRun.fragment(chat, "deleteChatMessageDialog") != null, 2000);
        DialogFragment menu = (DialogFragment) AppRun.fragment(chat, "deleteChatMessageDialog");
        AppRun.until(() -> menu.getDialog() != null, 2000);
        menu.getDialog().findViewById(R.id.tv_delete).performClick();
        AppRun.until(() -> !joined(rv).contains("在吗"), 5000);
        assertTrue(joined(rv).contains("一起玩吧"));
        // The delete must remove the message from the server's history too, while the other
        // message stays.
        assertFalse(history(me, partner.id).contains("在吗"));
    }

    @Test
    public void giftInTheChatLowersTheBalance() {
        synchronized (BackendServer.LOCK) {
            // A balance of 1000 makes the gift affordable, and a drop below 1000 shows that it was
            // charged.
            BackendServer.store().user(me).userAndroidBalance = 1000;
        }
        MessageActivity chat = openChat();
        chat.findViewById(R.id.selection_gift_btn).performClick();
        AppRun.until(() -> AppRun.fragment(chat, "gotoGetshowEndlDialog") != null, 2000);
        DialogFragment gifts = (DialogFragment) AppRun.fragment(chat, "gotoGetshowEndlDialog");
        AppRun.until(() -> gifts.getDialog() != null, 2000);
        ViewPager pages = gifts.getDialog().findViewById(R.id.vp_button);
        // Waits until the gift pager has pages and has added a page view; child 0 is the
        // RecyclerView of the first page.
        AppRun.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0 && pages.getChildCount() > 0, 5000);
        RecyclerView page = (RecyclerView) pages.getChildAt(0);
        // Binding and clicking position 0 selects the first gift before tap on the send button.
        bind(page, 0).itemView.performClick();
        gifts.getDialog().findViewById(R.id.tv_send_luwu).performClick();
        RecyclerView rv = chat.findViewById(R.id.message_list);
        AppRun.until(() -> joined(rv).contains("送出1个"), 5000);
        synchronized (BackendServer.LOCK) {
            assertTrue(BackendServer.store().user(me).userAndroidBalance < 1000);
            // The sender's balance falls and the partner's divisionBalance rises above zero.
            assertTrue(BackendServer.store().user(partner.id).divisionBalance > 0);
        }
    }

    @Test
    public void partnerPageFollowsAndUnfollows() {
        MessageActivity chat = openChat();
        chat.findViewById(R.id.more).performClick();
        // AppRun.follow hands back the screen that the tap on the more button started.
        MessageUserActivity page = (MessageUserActivity) AppRun.follow(chat);
        AppRun.until(() -> "小鹿".contentEquals(((TextView) page.findViewById(R.id.username)).getText()), 5000);
        Switch follow = page.findViewById(R.id.swich);
        follow.performClick();
        // The switch toggles the follow on the server, checked through FeedApi.isFan, with a toast
        // on success; a second tap removes it.
        AppRun.until(() -> FeedApi.isFan(me, partner.id), 5000);
        AppRun.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 2000);
        follow.performClick();
        AppRun.until(() -> !FeedApi.isFan(me, partner.id), 5000);
    }

    /**
     * An order with a companion shows as a card above their chat; 提醒接单 on the card reaches
     * the backend, and cancelling from the card refunds the order and turns the card to 再来一单. A second
     * order, paid, accepted and completed, brings its notices and the game-info card into the chat: 发送
     * hands the card to the companion, 评价 on the notice rates the order.
     */
    @Test
    public void orderCardInTheChatRemindsAndCancels() {
        // A second account made a companion; its token is kept so the test can act as the
        // companion later.
        String playerToken = SkillsTest.login("13810005021");
        int player = SkillsTest.companion(playerToken);
        synchronized (BackendServer.LOCK) {
            BackendServer.store().user(player).userName = "阿狸";
            // The user starts with 10 in divisionBalance, which equals the order's price, so
            // paying leaves 0.
            BackendServer.store().user(me).divisionBalance = 10;
        }
        String orderNo = SkillsTest.order(RemoteHelper.getToken(), player, 0);
        openTab();
        // A message from the companion creates the conversation row that the tap below opens.
        MessageApi.send(player, me, 1, Json.obj("content", "老板好"));
        RecyclerView list = main.messageFragment.getView().findViewById(R.id.recycleview);
        AppRun.until(() -> joined(list).contains("阿狸"), 5000);
        bind(list, rows(list).indexOf(rows(list).stream().filter(r -> r.contains("阿狸")).findFirst().get()))
                .itemView.performClick();
        MessageActivity chat = (MessageActivity) AppRun.follow(main);
        RecyclerView cards = chat.findViewById(R.id.rl_head);
        AppRun.until(() -> card(cards, R.id.bt).contains("提醒接单"), 5000);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_head).getVisibility());
        assertEquals("王者荣耀", card(cards, R.id.game_name));
        assertEquals("10", card(cards, R.id.game_price));
        synchronized (BackendServer.LOCK) {
            // The order's payment took the whole 10.
            assertEquals(0, BackendServer.store().user(me).divisionBalance);
        }

        AppRun.tap(cardView(cards).findViewById(R.id.bt));
        AppRun.until(() -> "提醒接单成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // btn1 cancels, asking for confirmation in the "isThis" dialog first.
        AppRun.tap(cardView(cards).findViewById(R.id.btn1));
        AppRun.until(() -> AppRun.fragment(chat, "isThis") != null
                && ((DialogFragment) AppRun.fragment(chat, "isThis")).getDialog() != null, 5000);
        ((DialogFragment) AppRun.fragment(chat, "isThis")).getDialog().findViewById(R.id.yes).performClick();
        // The cancel is checked on the server: the first order keeps its number, its payState
        // reaches 4, and the 10 comes back.
        AppRun.until(() -> SkillApi.ordersOf(me).get(0).payState == 4, 5000);
        assertEquals(orderNo, SkillApi.ordersOf(me).get(0).orderNo);
        AppRun.until(() -> "再来一单".equals(card(cards, R.id.bt)), 5000);
        assertEquals("订单已取消", card(cards, R.id.tv_wait_state));
        synchronized (BackendServer.LOCK) {
            assertEquals(10, BackendServer.store().user(me).divisionBalance);
        }

        // A second order brings the card back to 提醒接单 before the companion acts on it.
        String second = SkillsTest.order(RemoteHelper.getToken(), player, 0);
        RecyclerView rv = chat.findViewById(R.id.message_list);
        AppRun.until(() -> "提醒接单".equals(card(cards, R.id.bt)), 5000);
        // The companion calls the complete endpoint with its own token, after which the chat gets
        // the 陪玩已接单 notice and the card shows 完成订单.
        SkillsTest.call(playerToken, "/api/game/order/player/complete", "orderNo", second);
        AppRun.until(() -> joined(rv).contains("陪玩已接单") && "完成订单".equals(card(cards, R.id.bt)), 5000);
        AppRun.tap(cardView(cards).findViewById(R.id.bt));
        AppRun.until(() -> joined(rv).contains("订单已完成 陪玩已完成服务，说说你的感受吧 评价"), 5000);
        assertTrue(joined(rv).contains("发送"));

        AppRun.tap(row(rv, "发送").findViewById(R.id.bt_fs));
        // The card sent by 发送 is stored in the companion's history flagged "isSend":1.
        AppRun.until(() -> history(player, me).contains("\"isSend\":1"), 5000);
        AppRun.tap(row(rv, "订单已完成").findViewById(R.id.ev));
        AppRun.until(() -> AppRun.fragment(chat, "oderDialog") != null && AppRun.fragment(chat, "oderDialog").getView() != null, 5000);
        View rate = AppRun.fragment(chat, "oderDialog").getView();
        ((EditText) rate.findViewById(R.id.et)).setText("准时上线，带飞");
        rate.findViewById(R.id.bt_next).performClick();
        // The review lands on the second order, at index 1 of the user's orders.
        AppRun.until(() -> "准时上线，带飞".equals(SkillApi.ordersOf(me).get(1).comment), 5000);
        // The chat is finished here rather than left to the @After cleanup.
        chat.finish();
    }

    /** The last chat row that shows text, bound as the app binds it. */
    private static View row(RecyclerView rv, String text) {
        List<String> rows = rows(rv);
        // Searches from the end, so the latest matching row is bound; null when no row has the
        // text. The view is detached and freshly bound.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).contains(text)) {
                return bind(rv, i).itemView;
            }
        }
        return null;
    }

    /** The first order card above the chat, laid out as the screen shows it. */
    private static View cardView(RecyclerView cards) {
        // measure(0, 0) passes UNSPECIFIED for both sides, and the 1080x400 layout then creates
        // the holder for position 0; null while the card list is empty.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 400);
        RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view on the first order card ("" while there is no card). */
    private static String card(RecyclerView cards, int id) {
        View card = cardView(cards);
        // "" while there is no card, so waits can compare texts without a null check.
        return card == null ? "" : ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * The third tab, once its first (empty) load of the conversations has landed (the list was
     * replaced), so it can't arrive after, and overwrite, the load that a new message starts.
     */
    private void openTab() {
        RecyclerView list = main.messageFragment.getView().findViewById(R.id.recycleview);
        // The data list is compared by identity: the first load replaces the list object, so a
        // later change means the empty load has landed.
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        main.findViewById(R.id.radiobutton_6).performClick();
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown, 5000);
    }

    /** The third tab, then a tap on the partner's row. */
    private MessageActivity openChat() {
        RecyclerView list = conversations();
        // Position 0 is the partner's row, because the new user has only that conversation.
        bind(list, 0).itemView.performClick();
        MessageActivity chat = (MessageActivity) AppRun.follow(main);
        AppRun.until(() -> true, 300);
        return chat;
    }

    /** The chat between two users as the stand-in stores it for the first. */
    private static String history(int a, int b) {
        // The stored messages are joined with newlines, so one contains() check covers the whole
        // conversation.
        return String.join("\n", MessageApi.between(a, b));
    }

    private static RecyclerView.ViewHolder bind(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creates a new holder of the position's view type and binds it without attaching it. Each
        // call builds fresh views, and clicks work through the listeners the adapter sets while
        // binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The text each row shows, as the app's adapter binds it. */
    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        // An empty list while the RecyclerView has no adapter.
        if (rv.getAdapter() == null) {
            return rows;
        }
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            StringBuilder s = new StringBuilder();
            texts(bind(rv, i).itemView, s);
            rows.add(s.toString());
        }
        return rows;
    }

    private static String joined(RecyclerView rv) {
        return String.join("\n", rows(rv));
    }

    private static void texts(View v, StringBuilder s) {
        // Views that are not VISIBLE are skipped along with all their children, so hidden texts
        // never match.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Each TextView, including buttons and edit fields, adds its text and a space, for
            // example "name 在吗 2 ".
            s.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }
}
