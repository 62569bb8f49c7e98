/*
 * Robolectric UI tests that drive the app from the main screen's feed tab into several places: a
 * script's chapter studio, the list of all dubs of one script line, a dub's detail screen and its
 * gift dialog. They check the screens shown, the audio played and the balances kept by the
 * backend. Each test starts at AppRun.toMain and finds feed rows with FeedTest's static helpers.
 * It opens each started activity through open, so that closeOpenedScreens can destroy it after the
 * test, and it polls with AppRun.until while backend replies arrive. Playback checks register a
 * media length with ShadowMediaPlayer, clear MediaHelper's singleton, tap, then inspect the player
 * MediaHelper holds, stopping it in a finally block.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.PeiYinMoreActivity;
import com.ok100.okreader.activity.PlayBookActivity;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.activity.PlayDetailActivity;
import com.ok100.okreader.bean.PlayDetailBean;
import com.ok100.okreader.fragment.PlayBookDetailFragment1;
import com.ok100.okreader.model.bean.my.ScriptShowBean;
import com.ok100.okreader.model.bean.my.ScriptShowMoreBean;
import com.ok100.okreader.utils.MediaHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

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
        // Runs when the class is loaded, so AppRun.backend is called before any test method of
        // this class makes its first request.
        AppRun.backend();
    }

    /** Screens opened with {@link #open}, closed after each test (their banners would outlive it). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Takes the intent that the given activity most recently started; getNextStartedActivity also
     * removes it from the shadow's queue, so each started screen is opened only once. Fails with
     * the starting screen's simple name when nothing was started.
     */
    private Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        try {
            // Narrowing with asSubclass lets buildActivity accept the class; a class that is not
            // an Activity throws ClassCastException here, and an unknown name becomes an
            // IllegalStateException below.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the new screen through create, start, resume and visible with the same
            // intent; keeping the controller in opened is what lets it be destroyed after the
            // test.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeOpenedScreens() {
        // Destroys screens newest first, so a screen goes down before the one that started it; the
        // looper idle then runs the callbacks that the teardown posted, inside this test.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Follows the feed's scripts row to the named script, then its first chapter, then the studio,
     * and from there the first line's more link. It expects four dubs in PeiYinMoreActivity, the
     * same chapter label as the studio, and a play tap that starts MediaHelper's player on the
     * first dub's source.
     */
    @Test
    public void aLinesMoreLinkListsAllItsDubs() throws Exception {
        BookMainActivity main = AppRun.toMain();
        RecyclerView list = FeedTest.feedTab(main);
        // rowOfType returns the first feed row with home type "3"; the scripts sit in a
        // RecyclerView nested inside that row.
        RecyclerView scripts = FeedTest.row(list, FeedTest.rowOfType(list, "3")).findViewById(R.id.recycleview_peiyin);
        FeedTest.row(scripts, FeedTest.rowWith(scripts, R.id.tv_title, "星河夜话")).performClick();
        Activity book = open(main);
        assertTrue(book instanceof PlayBookActivity);
        RecyclerView chapters = book.findViewById(R.id.recycleview);
        // Chapters arrive from the backend, so the test waits until the first row is bound and
        // shows its title before clicking it.
        AppRun.until(() -> chapters.getAdapter().getItemCount() > 0 && FeedTest.row(chapters, 0).findViewById(R.id.tv_title) != null
                && "第一章 夜谈".contentEquals(((TextView) FeedTest.row(chapters, 0).findViewById(R.id.tv_title)).getText()), 5000);
        FeedTest.row(chapters, 0).performClick();
        Activity studio = open(book);
        assertTrue(studio instanceof PlayBookDetailActivity);

        // the chapter's first line: four dubs, so its "more" link shows
        RecyclerView lines = null;
        // Scans the studio's support fragments for PlayBookDetailFragment1; if several match the
        // last one wins, and if none does, lines stays null and the assertNotNull below fails.
        for (Fragment f : ((PlayBookDetailActivity) studio).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayBookDetailFragment1) {
                lines = f.getView().findViewById(R.id.recycleview);
            }
        }
        // Copied into an effectively final local so the until lambdas below can capture it.
        RecyclerView shown = lines;
        assertNotNull(shown);
        // Exactly two line rows are expected, and the first row's count label must show its four
        // dubs before the more link is checked.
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
        // The list must hold all four dubs and show the script's name before the chapter labels
        // are compared.
        AppRun.until(() -> dubs.getAdapter().getItemCount() == 4
                && "星河夜话".contentEquals(((TextView) all.findViewById(R.id.iv_book_name)).getText()), 5000);
        assertEquals(((TextView) studio.findViewById(R.id.tv_chapter)).getText().toString(),
                ((TextView) all.findViewById(R.id.tv_chapter)).getText().toString());

        // a listed dub's play control plays it
        String source = ((ScriptShowMoreBean.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) dubs.getAdapter()).getData().get(0)).getPlaySource();
        // MediaInfo(5000, 0) is five seconds of duration with no preparation delay; without media
        // info registered for this data source, the shadow player cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Runs after addMediaInfo and before the tap, so the tap cannot reach the player left by
        // an earlier test.
        freshPlayer();
        View play = FeedTest.row(dubs, 0).findViewById(R.id.play_button);
        AppRun.tap(play);
        // Reads the private mediaPlayer of MediaHelper's instance through FeedTest.field, so that
        // its shadow's state and data source can be asserted.
        MediaPlayer player = (MediaPlayer) FeedTest.field(MediaHelper.getInstance(all), "mediaPlayer");
        try {
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertEquals(DataSource.toDataSource(source), shadowOf(player).getDataSource());
            // The row's iv_bofang background must be a running AnimationDrawable, the row's
            // visible sign of playing.
            assertTrue(((AnimationDrawable) play.findViewById(R.id.iv_bofang).getBackground()).isRunning());
        } finally {
            // Playback is stopped even when an assertion fails, so sound does not carry into the
            // next test.
            MediaHelper.getInstance(all).stopMedia();
        }
    }

    /** The app's one player made afresh, on this run's clock (an earlier test's player keeps its old clock). */
    private static void freshPlayer() throws ReflectiveOperationException {
        // Clears the static field instance by reflection; set(null, null) passes a null target
        // because the field is static, so MediaHelper's next getInstance cannot hand back the
        // earlier object.
        java.lang.reflect.Field only = MediaHelper.class.getDeclaredField("instance");
        only.setAccessible(true);
        only.set(null, null);
    }

    /** A dub under a script line: its avatar shows its author in the studio, its voice control plays it. */
    @Test
    public void aLinesDubShowsItsAuthorAndPlays() throws Exception {
        BookMainActivity main = AppRun.toMain();
        RecyclerView list = FeedTest.feedTab(main);
        RecyclerView scripts = FeedTest.row(list, FeedTest.rowOfType(list, "3")).findViewById(R.id.recycleview_peiyin);
        FeedTest.row(scripts, FeedTest.rowWith(scripts, R.id.tv_title, "星河夜话")).performClick();
        Activity book = open(main);
        RecyclerView chapters = book.findViewById(R.id.recycleview);
        AppRun.until(() -> chapters.getAdapter().getItemCount() > 0 && FeedTest.row(chapters, 0).findViewById(R.id.tv_title) != null
                && "第一章 夜谈".contentEquals(((TextView) FeedTest.row(chapters, 0).findViewById(R.id.tv_title)).getText()), 5000);
        FeedTest.row(chapters, 0).performClick();
        Activity studio = open(book);
        RecyclerView lines = null;
        for (Fragment f : ((PlayBookDetailActivity) studio).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayBookDetailFragment1) {
                lines = f.getView().findViewById(R.id.recycleview);
            }
        }
        RecyclerView shown = lines;
        // Waits until the first line's nested dub list, rv_data, has child views, because the
        // first dub is both read from its adapter and tapped next.
        AppRun.until(() -> shown.getAdapter().getItemCount() == 2 && FeedTest.row(shown, 0).findViewById(R.id.rv_data) != null
                && ((RecyclerView) FeedTest.row(shown, 0).findViewById(R.id.rv_data)).getChildCount() > 0, 5000);
        RecyclerView dubs = FeedTest.row(shown, 0).findViewById(R.id.rv_data);
        ScriptShowBean.DataBeanX.ListBean.AppScriptPlaysBean first =
                (ScriptShowBean.DataBeanX.ListBean.AppScriptPlaysBean) ((BaseQuickAdapter<?, ?>) dubs.getAdapter()).getData().get(0);

        AppRun.tap(FeedTest.row(dubs, 0).findViewById(R.id.iv_head_pic));
        // The expected author name comes from the backend store by the dub's userId, not from
        // anything on the screen.
        String author = BackendServer.store().user(first.getUserId()).userName;
        AppRun.until(() -> studio.findViewById(R.id.rl_add_zhuguan_bg).getVisibility() == View.VISIBLE
                && author.contentEquals(((TextView) studio.findViewById(R.id.tv_zhubo_name)).getText()), 5000);

        // Same playback setup as the more-dubs test: media info for the dub's source, then a fresh
        // MediaHelper.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPlaySource()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        freshPlayer();
        // the studio reloads its lines once the author is shown, so the row is looked up again
        View voice = FeedTest.row((RecyclerView) FeedTest.row(shown, 0).findViewById(R.id.rv_data), 0).findViewById(R.id.rl_item);
        AppRun.tap(voice);
        MediaPlayer player = (MediaPlayer) FeedTest.field(MediaHelper.getInstance(studio), "mediaPlayer");
        try {
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertEquals(DataSource.toDataSource(first.getPlaySource()), shadowOf(player).getDataSource());
            // The tapped row's iv_play animation must be running alongside the started player.
            assertTrue(((AnimationDrawable) voice.findViewById(R.id.iv_play).getBackground()).isRunning());
        } finally {
            MediaHelper.getInstance(studio).stopMedia();
        }
    }

    /** A like on one of a dub's comments leaves the dub's own like alone: its like button then likes the dub. */
    @Test
    public void aLikedCommentLeavesTheDubsLikeButtonLikingTheDub() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810011004");
        RecyclerView list = FeedTest.feedTab(main);
        // Opens the first dub row (home type "0") and waits for mPlayDetailBean, which is set only
        // once the detail reply has arrived.
        FeedTest.row(list, FeedTest.rowOfType(list, "0")).performClick();
        Activity dub = open(main);
        AppRun.until(() -> detail(dub) != null, 5000);
        AppRun.tap(dub.findViewById(R.id.tv_comment));
        ((android.widget.EditText) dub.findViewById(R.id.edittext)).setText("配得真好");
        // Sends the comment, then waits for at least one comment row before its like control is
        // tapped.
        AppRun.tap(dub.findViewById(R.id.tv_commit));
        RecyclerView comments = dub.findViewById(R.id.recycleview_pinglun);
        AppRun.until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0, 5000);
        // Clears toast history so that the wait below matches only a toast raised by this
        // comment's like.
        ShadowToast.reset();
        AppRun.tap(FeedTest.row(comments, 0).findViewById(R.id.ll_zan));
        AppRun.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        ShadowToast.reset();
        // The dub's own like control is the activity's private llZan field, read by reflection.
        AppRun.tap((View) FeedTest.field(dub, "llZan"));
        // Waiting for any toast rather than the expected text lets a different message fail
        // assertEquals with a readable difference instead of a timeout.
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    /** The dub the detail screen loaded (null until the backend answered). */
    private static PlayDetailBean detail(Activity dub) {
        try {
            // Wraps the reflective read so that callers such as the until conditions need not
            // handle ReflectiveOperationException.
            return (PlayDetailBean) FeedTest.field(dub, "mPlayDetailBean");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in and gives the user a balance of 1000. It then opens a dub, sends the first gift,
     * and expects 999 left and the author's earnings up by exactly one; for example, earned 0
     * becomes 1.
     */
    @Test
    public void aGiftOnADubLowersTheBalanceAndPaysItsAuthor() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13810011002");
        int me = BackendServer.store().phones.get("13810011002");
        // The store is written under BackendServer.LOCK, the same lock the final assertions hold
        // while reading it.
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
        // Earnings are read before the gift, so the check is relative to whatever earlier tests
        // left on the author.
        int earned = BackendServer.store().user(author).divisionBalance;

        AppRun.tap(dub.findViewById(R.id.ll_gift));
        // The gift dialog is the fragment tagged gotoGetshowEndlDialog; its Dialog exists only
        // after the fragment has been shown, hence the second wait.
        AppRun.until(() -> AppRun.fragment(dub, "gotoGetshowEndlDialog") != null, 2000);
        DialogFragment gifts = (DialogFragment) AppRun.fragment(dub, "gotoGetshowEndlDialog");
        AppRun.until(() -> gifts.getDialog() != null, 2000);
        ViewPager pages = gifts.getDialog().findViewById(R.id.vp_button);
        // Waiting for a child view ensures that the first page's RecyclerView has been
        // instantiated before its first row is clicked.
        AppRun.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0 && pages.getChildCount() > 0, 5000);
        // the first gift, 小红花 at 1 coin
        FeedTest.row((RecyclerView) pages.getChildAt(0), 0).performClick();
        gifts.getDialog().findViewById(R.id.tv_send_luwu).performClick();
        AppRun.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // 1000 minus the one-coin gift gives 999 for the sender, and the author's earned value
        // grows by that same 1.
        synchronized (BackendServer.LOCK) {
            assertEquals(999, BackendServer.store().user(me).userAndroidBalance);
            assertEquals(earned + 1, BackendServer.store().user(author).divisionBalance);
        }
    }
}
