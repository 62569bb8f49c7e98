package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.PeiYinMoreActivity;
import com.ok100.okreader.activity.PlayBookActivity;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.activity.PlayDetailActivity;
import com.ok100.okreader.bean.PlayDetailBean;
import com.ok100.okreader.fragment.PlayBookDetailFragment1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/** Further dub calls: the "more" dubs of a script line, a gift on a dub. */
@RunWith(RobolectricTestRunner.class)
public class FeedExtrasTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /** Screens opened with {@link #open}, closed after each test (their banners would outlive it). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeOpenedScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aLinesMoreLinkListsAllItsDubs() {
        BookMainActivity main = AppRun.toMain();
        RecyclerView list = FeedTest.feedTab(main);
        RecyclerView scripts = FeedTest.row(list, FeedTest.rowOfType(list, "3")).findViewById(R.id.recycleview_peiyin);
        FeedTest.row(scripts, FeedTest.rowWith(scripts, R.id.tv_title, "星河夜话")).performClick();
        Activity book = open(main);
        assertTrue(book instanceof PlayBookActivity);
        RecyclerView chapters = book.findViewById(R.id.recycleview);
        AppRun.until(() -> chapters.getAdapter().getItemCount() > 0 && FeedTest.row(chapters, 0).findViewById(R.id.tv_title) != null
                && "第一章 夜谈".contentEquals(((TextView) FeedTest.row(chapters, 0).findViewById(R.id.tv_title)).getText()), 5000);
        FeedTest.row(chapters, 0).performClick();
        Activity studio = open(book);
        assertTrue(studio instanceof PlayBookDetailActivity);

        // the chapter's first line: four dubs, so its "more" link shows
        RecyclerView lines = null;
        for (Fragment f : ((PlayBookDetailActivity) studio).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayBookDetailFragment1) {
                lines = f.getView().findViewById(R.id.recycleview);
            }
        }
        RecyclerView shown = lines;
        assertNotNull(shown);
        AppRun.until(() -> shown.getAdapter().getItemCount() == 2
                && "4条声音".contentEquals(((TextView) FeedTest.row(shown, 0).findViewById(R.id.tv_number)).getText()), 5000);
        // the link hands on the chapter's name as the studio shows it
        AppRun.until(() -> "第一章 夜谈".contentEquals(((TextView) studio.findViewById(R.id.tv_chapter)).getText()), 5000);
        View more = FeedTest.row(shown, 0).findViewById(R.id.ll_get_more_music);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Activity all = open(studio);
        assertTrue(all instanceof PeiYinMoreActivity);
        RecyclerView dubs = all.findViewById(R.id.recycleview);
        AppRun.until(() -> dubs.getAdapter().getItemCount() == 4
                && "星河夜话".contentEquals(((TextView) all.findViewById(R.id.iv_book_name)).getText()), 5000);
        assertEquals(((TextView) studio.findViewById(R.id.tv_chapter)).getText().toString(),
                ((TextView) all.findViewById(R.id.tv_chapter)).getText().toString());
    }

    /** A like on one of a dub's comments leaves the dub's own like alone: its like button then likes the dub. */
    @Test
    public void aLikedCommentLeavesTheDubsLikeButtonLikingTheDub() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810011004");
        RecyclerView list = FeedTest.feedTab(main);
        FeedTest.row(list, FeedTest.rowOfType(list, "0")).performClick();
        Activity dub = open(main);
        AppRun.until(() -> detail(dub) != null, 5000);
        AppRun.tap(dub.findViewById(R.id.tv_comment));
        ((android.widget.EditText) dub.findViewById(R.id.edittext)).setText("配得真好");
        AppRun.tap(dub.findViewById(R.id.tv_commit));
        RecyclerView comments = dub.findViewById(R.id.recycleview_pinglun);
        AppRun.until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0, 5000);
        ShadowToast.reset();
        AppRun.tap(FeedTest.row(comments, 0).findViewById(R.id.ll_zan));
        AppRun.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        ShadowToast.reset();
        AppRun.tap((View) FeedTest.field(dub, "llZan"));
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    /** The dub the detail screen loaded (null until the backend answered). */
    private static PlayDetailBean detail(Activity dub) {
        try {
            return (PlayDetailBean) FeedTest.field(dub, "mPlayDetailBean");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aGiftOnADubLowersTheBalanceAndPaysItsAuthor() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810011002");
        int me = BackendServer.store().phones.get("13810011002");
        synchronized (BackendServer.LOCK) {
            BackendServer.store().user(me).userAndroidBalance = 1000;
        }
        RecyclerView list = FeedTest.feedTab(main);
        FeedTest.row(list, FeedTest.rowOfType(list, "0")).performClick();
        Activity dub = open(main);
        assertTrue(dub instanceof PlayDetailActivity);
        AppRun.until(() -> detail(dub) != null, 5000);
        int author = detail(dub).getData().getUser().getId();
        AppRun.until(() -> detail(dub).getData().getUser().getUserName().contentEquals(((TextView) dub.findViewById(R.id.tv_name)).getText()), 5000);
        int earned = BackendServer.store().user(author).divisionBalance;

        AppRun.tap(dub.findViewById(R.id.ll_gift));
        AppRun.until(() -> AppRun.fragment(dub, "gotoGetshowEndlDialog") != null, 2000);
        DialogFragment gifts = (DialogFragment) AppRun.fragment(dub, "gotoGetshowEndlDialog");
        AppRun.until(() -> gifts.getDialog() != null, 2000);
        ViewPager pages = gifts.getDialog().findViewById(R.id.vp_button);
        AppRun.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0 && pages.getChildCount() > 0, 5000);
        // the first gift, 小红花 at 1 coin
        FeedTest.row((RecyclerView) pages.getChildAt(0), 0).performClick();
        gifts.getDialog().findViewById(R.id.tv_send_luwu).performClick();
        AppRun.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        synchronized (BackendServer.LOCK) {
            assertEquals(999, BackendServer.store().user(me).userAndroidBalance);
            assertEquals(earned + 1, BackendServer.store().user(author).divisionBalance);
        }
    }
}
