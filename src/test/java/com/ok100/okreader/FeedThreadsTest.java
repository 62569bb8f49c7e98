/*
 * Robolectric tests that open a post, an article and a dub from the feed and, on each one, post a
 * comment and a reply to it, move into that comment's reply thread and post a second reply there.
 * The post test also opens the post's picture in the viewer. Each test signs in with its own
 * number. Each screen comes from open(), which builds whatever activity the current screen last
 * started and records its controller. thread() holds the shared comment-and-reply path and returns
 * the thread screen so each test can check its type.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.DongtaiDetailNewActivity;
import com.ok100.okreader.activity.ImageShowActivity;
import com.ok100.okreader.activity.MyInvitationDetailNewActivity;
import com.ok100.okreader.activity.PlayDetailActivity;
import com.ok100.okreader.activity.RepallyCommentDetailActivity;
import com.ok100.okreader.activity.RepallyCommentDetailPlayActivity;
import com.ok100.okreader.activity.RepallyCommentDetailTuwenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A comment's reply thread from a post, an article and a dub; the post's picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class FeedThreadsTest {
    /**
     * Runs after every test, besides closeOpenedScreens.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Runs once, when the class is loaded, before any test or @After method here.
        AppRun.backend();
    }

    /** Screens opened with {@link #open}, closed after each test (their banners and players would outlive it). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Builds the activity that from started, using the intent it queued. That intent is consumed,
     * so a later call sees the next one.
     */
    private Activity open(Activity from) {
        // Fails the test with the screen's class name when from started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        try {
            // The intent must name its component; asSubclass throws ClassCastException if that
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the new screen through create, start and resume before the test
            // touches its views.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked one so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeOpenedScreens() {
        // Walks backwards, so screens close newest first and each one goes before the screen that
        // opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Runs whatever the pause, stop and destroy calls posted to the main looper before the
        // next test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Fills the screen's input box and taps its submit view; both are looked up by id on the
     * activity itself.
     */
    private static void write(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.edittext)).setText(text);
        FeedTest.tap(screen.findViewById(R.id.tv_commit));
    }

    /** The row of the list whose text view with the id shows the text (or ends with "：" and it), once the list holds it. */
    private static View rowShowing(RecyclerView list, int id, String text) {
        // Waits up to 5000 for an adapter and a matching row, then searches again, because the
        // wait returns no index.
        AppRun.until(() -> list.getAdapter() != null && rowOf(list, id, text) >= 0, 5000);
        return FeedTest.row(list, rowOf(list, id, text));
    }

    /**
     * Gives the index of the first row whose view with the id matches text, and -1 when none does
     * or the list is empty.
     */
    private static int rowOf(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView t = FeedTest.row(list, i).findViewById(id);
            // Also matches a prefixed row: a view showing "X：abc" counts for text "abc", but only
            // after the full-width colon.
            if (t != null && (text.contentEquals(t.getText()) || t.getText().toString().endsWith("：" + text))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * In a detail screen: comments, replies to the comment, then long-presses the reply and takes
     * "查看评论" into the comment's thread, where the reply is listed and a reply to the comment is
     * sent; pulled again, the thread lists both replies.
     */
    private Activity thread(Activity detail, String comment, String reply, String second) {
        // Opens the comment input on the detail screen, then posts the comment.
        FeedTest.tap(detail.findViewById(R.id.tv_comment));
        write(detail, comment);
        RecyclerView comments = detail.findViewById(R.id.recycleview_pinglun);
        // Tapping the comment row's reply area makes the next post a reply to that comment.
        FeedTest.tap(rowShowing(comments, R.id.tv_detail, comment).findViewById(R.id.ll_pinglun));
        write(detail, reply);
        // Looks the comment row up again on each poll. The condition holds only once the nested
        // reply list is visible, has exactly one row, and that row ends with "：" plus the reply.
        AppRun.until(() -> {
            RecyclerView replies = rowShowing(comments, R.id.tv_detail, comment).findViewById(R.id.recycleview_replay);
            return replies.getVisibility() == View.VISIBLE && replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1
                    && FeedTest.row(replies, 0).<TextView>findViewById(R.id.tv_content).getText().toString().endsWith("：" + reply);
        }, 5000);
        RecyclerView replies = rowShowing(comments, R.id.tv_detail, comment).findViewById(R.id.recycleview_replay);
        // The long-press shows the fragment tagged "showMoreCommentDialog". The fragment is
        // awaited first and then its dialog, since the dialog comes after the fragment.
        FeedTest.row(replies, 0).findViewById(R.id.tv_content).performLongClick();
        AppRun.until(() -> AppRun.fragment(detail, "showMoreCommentDialog") != null, 2000);
        DialogFragment more = (DialogFragment) AppRun.fragment(detail, "showMoreCommentDialog");
        AppRun.until(() -> more.getDialog() != null, 2000);
        // This click starts the thread activity that open() builds on the next line.
        more.getDialog().findViewById(R.id.tv_show_comment).performClick();

        Activity thread = open(detail);
        TextView total = thread.findViewById(R.id.tv_replay_number);
        // The header count has to reach one reply before the thread is checked.
        AppRun.until(() -> "1条回复".contentEquals(total.getText()), 5000);
        assertEquals(comment, ((TextView) thread.findViewById(R.id.tv_detail)).getText().toString());
        RecyclerView list = thread.findViewById(R.id.recycleview);
        rowShowing(list, R.id.tv_detail, reply);

        // the header's reply button (the rows have one too): a reply to the thread's comment
        android.view.ViewGroup header = (android.view.ViewGroup) total.getParent();
        View replyToComment = null;
        for (int i = 0; i < header.getChildCount(); i++) {
            replyToComment = header.getChildAt(i).getId() == R.id.ll_pinglun ? header.getChildAt(i) : replyToComment;
        }
        FeedTest.tap(replyToComment);
        write(thread, second);
        // An emptied input box is taken as the sign that the second reply was sent.
        AppRun.until(() -> "".contentEquals(((EditText) thread.findViewById(R.id.edittext)).getText()), 5000);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) thread.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRun.until(() -> "2条回复".contentEquals(total.getText()), 5000);
        rowShowing(list, R.id.tv_detail, second);
        return thread;
    }

    @Test
    public void aPostsCommentThreadTakesRepliesAndItsPictureOpensTheViewer() {
        BookMainActivity main = AppRun.toMain();
        // Each test signs in with a different number.
        AppRun.signIn(main, "13810012025");
        RecyclerView feed = FeedTest.feedTab(main);
        // Picks the post by the text of its content row.
        FeedTest.row(feed, FeedTest.rowWith(feed, R.id.tv_content, "欢迎来到熊猫社区，分享你的日常吧！")).performClick();
        Activity detail = open(main);
        assertTrue(detail instanceof DongtaiDetailNewActivity);

        // the post's picture opens the viewer on it
        RecyclerView pictures = detail.findViewById(R.id.recycleview_dongtai);
        // The post must show exactly one picture before it is tapped.
        AppRun.until(() -> pictures.getAdapter().getItemCount() == 1, 5000);
        FeedTest.row(pictures, 0).performClick();
        // Peeks at the viewer's intent without taking it, so open(detail) can still build the
        // viewer from it.
        Intent show = shadowOf(detail).peekNextStartedActivity();
        Activity viewer = open(detail);
        assertTrue(viewer instanceof ImageShowActivity);
        ViewPager pages = viewer.findViewById(R.id.viewpager);
        assertEquals(1, pages.getAdapter().getCount());
        // The "list" extra holds the picture addresses; the first one must end with the post's
        // cover file.
        assertTrue(show.getStringArrayListExtra("list").get(0).endsWith("/files/feed_cover.png"));
        // a tap on the picture closes the viewer
        pages.getChildAt(0).performClick();
        // The tap finishes the viewer right away, so isFinishing is already true without running
        // the looper.
        assertTrue(viewer.isFinishing());

        Activity thread = thread(detail, "楼主的照片真好看", "我也这么觉得", "谢谢两位");
        assertTrue(thread instanceof RepallyCommentDetailActivity);
    }

    @Test
    public void anArticlesCommentThreadTakesAReply() {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810012027");
        RecyclerView feed = FeedTest.feedTab(main);
        // Picks the article by its title row.
        FeedTest.row(feed, FeedTest.rowWith(feed, R.id.tv_title, "图文使用指南")).performClick();
        Activity detail = open(main);
        assertTrue(detail instanceof MyInvitationDetailNewActivity);
        TextView title = detail.findViewById(R.id.tv_title);
        // Waits for the detail screen to load the article before commenting.
        AppRun.until(() -> "图文使用指南".contentEquals(title.getText()), 5000);
        Activity thread = thread(detail, "指南写得很清楚", "确实很实用", "收藏了");
        assertTrue(thread instanceof RepallyCommentDetailTuwenActivity);
    }

    @Test
    public void aDubsCommentThreadTakesAReply() {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810012028");
        RecyclerView feed = FeedTest.feedTab(main);
        // Picks the first feed row of type "0", which has to open a PlayDetailActivity.
        FeedTest.row(feed, FeedTest.rowOfType(feed, "0")).performClick();
        Activity detail = open(main);
        assertTrue(detail instanceof PlayDetailActivity);
        TextView script = detail.findViewById(R.id.tv_content);
        // Waits for the dub's script text to load before commenting.
        AppRun.until(() -> "月下相逢".contentEquals(script.getText()), 5000);
        Activity thread = thread(detail, "配得太有感觉了", "声音好温柔", "期待下一段");
        assertTrue(thread instanceof RepallyCommentDetailPlayActivity);
    }
}
