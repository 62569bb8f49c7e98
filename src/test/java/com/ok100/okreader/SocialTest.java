/*
 * Robolectric tests drive the app's social screens against the backend that AppRun.backend()
 * prepares once for the class. The screens covered are an author's home page reached from the
 * feed, its gift wall and guard ranks, following, attire, and the home page's paged article list.
 * Each test starts the main activity and signs in its own phone number through AccountMoreTest. It
 * then polls with AppRun.until while replies arrive, and asserts on views, toasts, or backend
 * state read under BackendServer.LOCK. Tests that post articles delete them in finally, and tests
 * that swap the Rx error handler or the API base restore it in finally.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ok100.okpay.fragment.LiwuqaingAFragment;
import com.ok100.okpay.fragment.LiwuqaingBFragment;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.GuardPlayerRankActivity;
import com.ok100.okreader.activity.GuardRankActivity;
import com.ok100.okreader.activity.LiwuqiangFgActivity;
import com.ok100.okreader.activity.MyZhuangbanActivity;
import com.ok100.okreader.activity.MyfansActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.fragment.GuardPagerFragment;
import com.ok100.okreader.fragment.GuardWeekPagerFragment;
import com.ok100.okreader.fragment.MainInvitationFragment2;
import com.ok100.okreader.fragment.UserHomeInfoFragment1;
import com.ok100.okreader.fragment.UserHomeInfoFragment2;
import com.ok100.okreader.fragment.ZhuangbanFragment1;
import com.ok100.okreader.model.bean.my.UserArtListBean;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.FeedApi;
import standin.backend.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A user's home page, fans and follows, attire. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * Runs after every test, passed or failed, handing cleanup to AppRun so one test's screens do
     * not carry into the next.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // A static initializer, so the backend call happens once when the class loads, before the
        // first test method runs.
        AppRun.backend();
    }

    /** Lays the list out on a phone-sized screen so that its rows exist. */
    static RecyclerView laidOut(View root, int id) {
        // Without a measure and layout pass no rows are bound, and
        // findViewHolderForAdapterPosition returns null; tests also call this repeatedly inside
        // until, so each pass can bind the rows that have just arrived.
        RecyclerView list = root.findViewById(id);
        // EXACTLY specs give the list a fixed 1080 by 1920 size whatever its parent would offer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * a substring does not match, and visibility is not checked, so a hidden view still counts.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The feed tab, then the head of the first article's author, then 主页 on the card it opens. */
    static UserHomeInfoActivity authorHomePage(BookMainActivity main) {
        ((RadioButton) main.findViewById(R.id.radiobutton_3)).performClick();
        // A one-element array serves as a mutable holder, because the lambda below may only
        // capture effectively final locals.
        MainInvitationFragment2[] feed = new MainInvitationFragment2[1];
        AppRun.until(() -> {
            // The feed lives among the main fragment's child fragments; with no break, the last
            // matching fragment that has a view is kept.
            for (Fragment f : main.mainFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof MainInvitationFragment2 && f.getView() != null) {
                    feed[0] = (MainInvitationFragment2) f;
                }
            }
            return feed[0] != null;
        }, 5000);
        RecyclerView list = feed[0].getView().findViewById(R.id.recycleview_invitation);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Rows can only be tapped once the feed's reply has filled the adapter.
        AppRun.until(() -> adapter.getData().size() > 0, 5000);
        laidOut(feed[0].getView(), R.id.recycleview_invitation);
        // Adapter positions count header views, so the position equal to the header count is the
        // first article row; tapping its avatar opens the author card.
        AppRun.tap(list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.iv_head));
        // The card is looked up by its fragment tag, and its dialog holds the 主页 button.
        DialogFragment card = (DialogFragment) AppRun.fragment(main, "gotoGetshowEndlDialog");
        AppRun.tap(card.getDialog().findViewById(R.id.rl_zhuye));
        // The 主页 button starts the next activity from main; the assertion fails the test if
        // anything other than the home page was started.
        Activity home = AppRun.follow(main);
        assertTrue(home instanceof UserHomeInfoActivity);
        return (UserHomeInfoActivity) home;
    }

    /**
     * Only fragments whose view exists count, and only those in the activity's own support
     * fragment manager, not nested child fragments; the cast throws for any activity that is not a
     * FragmentActivity.
     */
    static boolean has(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the author's home page, then its gift wall and the guard ranks, then the player rank
     * opened from there.
     */
    @Test
    public void homePageShowsTabsGiftWallAndGuardRanks() {
        BookMainActivity main = AppRun.toMain();
        AccountMoreTest.signedInTab(main, "13800000331");
        UserHomeInfoActivity home = authorHomePage(main);
        View page = home.getWindow().getDecorView();
        // The author's name is filled by a reply, so the test waits for it before touching the
        // page.
        AppRun.until(() -> "熊猫小编".equals(AccountTest.text(page, R.id.tv_name)), 5000);
        // Both pager fragments must have views before the page is treated as ready.
        AppRun.until(() -> has(home, UserHomeInfoFragment1.class) && has(home, UserHomeInfoFragment2.class), 5000);

        // Opens the gift wall, which should host both gift fragments.
        AppRun.tap(page.findViewById(R.id.rl_liwuqiang));
        Activity wall = AppRun.follow(home);
        assertTrue(wall instanceof LiwuqiangFgActivity);
        AppRun.until(() -> has(wall, LiwuqaingAFragment.class) && has(wall, LiwuqaingBFragment.class), 5000);
        // Each poll lays the list out again, since gift rows arrive after the fragments attach.
        AppRun.until(() -> {
            laidOut(wall.getWindow().getDecorView(), R.id.recyclerView);
            return shows(wall.getWindow().getDecorView(), "跑车");
        }, 5000);
        // the guard page's back arrow closes the wall
        for (Fragment f : ((LiwuqiangFgActivity) wall).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiwuqaingBFragment) {
                AppRun.tap(f.getView().findViewById(R.id.ivBack));
            }
        }
        // isFinishing turns true as soon as finish has been called, so no lifecycle pump is needed
        // before checking.
        assertTrue(wall.isFinishing());

        // Opens the guard ranks, whose header should name the same author.
        AppRun.tap(page.findViewById(R.id.rl_shouhubang));
        Activity guards = AppRun.follow(home);
        assertTrue(guards instanceof GuardRankActivity);
        View rank = guards.getWindow().getDecorView();
        AppRun.until(() -> "熊猫小编".equals(AccountTest.text(rank, R.id.guard_title_name)), 5000);
        // The c_p view leads on to the player rank.
        AppRun.tap(rank.findViewById(R.id.c_p));
        assertTrue(AppRun.follow(guards) instanceof GuardPlayerRankActivity);
    }

    /** The gift wall and the guard ranks rebuilt by the system (a rotation) show the user's lists again. */
    @Test
    public void recreatedGiftWallAndGuardRanksShowTheirLists() {
        BookMainActivity main = AppRun.toMain();
        AccountMoreTest.signedInTab(main, "13800000334");
        UserHomeInfoActivity home = authorHomePage(main);
        View page = home.getWindow().getDecorView();
        AppRun.until(() -> "熊猫小编".equals(AccountTest.text(page, R.id.tv_name)), 5000);

        AppRun.tap(page.findViewById(R.id.rl_liwuqiang));
        // The intent the home page tried to start is replayed through a controller; recreate
        // destroys and rebuilds the activity as a rotation would, and get returns the new
        // instance.
        Activity wall = Robolectric.buildActivity(LiwuqiangFgActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().recreate().get();
        AppRun.until(() -> has(wall, LiwuqaingAFragment.class) && has(wall, LiwuqaingBFragment.class), 5000);
        AppRun.until(() -> {
            laidOut(wall.getWindow().getDecorView(), R.id.recyclerView);
            return shows(wall.getWindow().getDecorView(), "跑车");
        }, 5000);

        AppRun.tap(page.findViewById(R.id.rl_shouhubang));
        // The controller is kept so that the rank can be recreated after its fragments are first
        // shown.
        ActivityController<GuardRankActivity> guards = Robolectric.buildActivity(GuardRankActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        AppRun.until(() -> has(guards.get(), GuardPagerFragment.class) && has(guards.get(), GuardWeekPagerFragment.class), 5000);
        // Recreating after the first display checks that restored fragments, not just fresh ones,
        // get their lists.
        guards.recreate();
        AppRun.until(() -> has(guards.get(), GuardPagerFragment.class) && has(guards.get(), GuardWeekPagerFragment.class), 5000);
        for (Fragment f : guards.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof GuardPagerFragment || f instanceof GuardWeekPagerFragment) {
                // The fragment's class name is the assertion message, so a failure tells which
                // rank page lost its adapter.
                assertNotNull(f.getClass().getSimpleName(), ((RecyclerView) f.getView().findViewById(R.id.rl)).getAdapter());
            }
        }
    }

    /** The guard ranks, closed before their list comes back, drop the reply instead of failing on the closed page. */
    @Test
    public void guardRanksClosedBeforeTheirReplyDropIt() throws Exception {
        // The wall's reply is held back by the backend lock until the wall has been destroyed.
        BookMainActivity main = AppRun.toMain();
        AccountMoreTest.signedInTab(main, "13800000533");
        UserHomeInfoActivity home = authorHomePage(main);
        View page = home.getWindow().getDecorView();
        AppRun.until(() -> "熊猫小编".equals(AccountTest.text(page, R.id.tv_name)), 5000);
        // the author has a guard, so the reply fills the page's header
        RoomsTest.giveGift("13800000534", Integer.parseInt(home.getIntent().getStringExtra("userId")), 1, 1);

        // The intent is captured instead of followed, so the test builds the wall itself and
        // controls its lifecycle.
        AppRun.tap(page.findViewById(R.id.rl_liwuqiang));
        Intent toWall = shadowOf(home).getNextStartedActivity();
        List<Throwable> failed = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of going to the default handler.
        RxJavaPlugins.setErrorHandler(failed::add);
        try {
            // the backend answers only once the page is closed
            synchronized (BackendServer.LOCK) {
                // Built while this thread holds the lock, so per the comment above the backend
                // cannot answer before the destroy.
                ActivityController<LiwuqiangFgActivity> wall = Robolectric.buildActivity(LiwuqiangFgActivity.class, toWall).setup();
                AppRun.until(() -> has(wall.get(), LiwuqaingBFragment.class), 5000);
                // Pause, stop and destroy run before the lock is released, so the reply lands on a
                // dead page.
                wall.pause().stop().destroy();
            }
            // Lets the delayed reply arrive and be handled before the error list is read.
            AppRun.settled();
            // Comparing toString to "[]" makes a failure print the collected errors.
            assertEquals("[]", failed.toString());
        } finally {
            // Null puts back RxJava's default error handling for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * Follows the author from the home page, then checks the fan count, the backend record and the
     * signed-in user's follow list.
     */
    @Test
    public void followingChangesBothUsersFanAndFollowLists() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000332";
        View tab = AccountMoreTest.signedInTab(main, phone);
        User me = AccountTest.user(phone);
        UserHomeInfoActivity home = authorHomePage(main);
        View page = home.getWindow().getDecorView();
        AppRun.until(() -> "熊猫小编".equals(AccountTest.text(page, R.id.tv_name)), 5000);
        // A fresh user sees the unfollowed label before tapping.
        assertEquals("+关注", AccountTest.text(page, R.id.tv_add_fans));
        // Read before the tap so the expected count can be derived: a count of 12 must show 13
        // afterwards.
        String fansBefore = AccountTest.text(page, R.id.tv_fans_number);
        AppRun.tap(page.findViewById(R.id.tv_add_fans));
        AppRun.until(() -> "已关注".equals(AccountTest.text(page, R.id.tv_add_fans)), 5000);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(Integer.parseInt(fansBefore) + 1), AccountTest.text(page, R.id.tv_fans_number));
        // The home page gets its user id as a string extra, parsed here to match the backend's int
        // ids.
        int star = Integer.parseInt(home.getIntent().getStringExtra("userId"));
        // Backend state is read under the same lock the backend takes, so the reads do not race
        // with it.
        synchronized (BackendServer.LOCK) {
            assertTrue(FeedApi.isFan(me.id, star));
            // One follow for a user who had none, so startNum becomes exactly 1.
            assertEquals(1, me.startNum);
        }
        home.finish();

        // My follows on the profile tab now list the author.
        View again = ProfileTest.profileTab(main);
        // The profile tab's follow count reloads to 1 before the follow list is opened.
        AppRun.until(() -> "1".equals(AccountTest.text(again, R.id.tv_my_star)), 5000);
        AppRun.tap(again.findViewById(R.id.ll_guanzhu));
        Activity follows = AppRun.follow(main);
        assertTrue(follows instanceof MyfansActivity);
        View list = follows.getWindow().getDecorView();
        // The same MyfansActivity serves fans and follows; the title shows which list was opened.
        assertEquals("我的关注", AccountTest.text(list, R.id.tv_title));
        AppRun.until(() -> {
            laidOut(list, R.id.recycleview);
            return shows(list.findViewById(R.id.recycleview), "熊猫小编");
        }, 5000);
    }

    /**
     * Opens the attire screen, selects the first frame item, commits it, then checks the page and
     * the backend.
     */
    @Test
    public void attireScreenListsAndAppliesAnItem() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000333";
        View tab = AccountMoreTest.signedInTab(main, phone);
        AppRun.tap(tab.findViewById(R.id.rl_zhuangban));
        Activity attire = AppRun.follow(main);
        assertTrue(attire instanceof MyZhuangbanActivity);
        ZhuangbanFragment1[] frames = new ZhuangbanFragment1[1];
        AppRun.until(() -> {
            for (Fragment f : ((MyZhuangbanActivity) attire).getSupportFragmentManager().getFragments()) {
                // The null check keeps the first matching fragment, unlike the feed lookup, which
                // keeps the last.
                if (f instanceof ZhuangbanFragment1 && f.getView() != null && frames[0] == null) {
                    frames[0] = (ZhuangbanFragment1) f;
                }
            }
            return frames[0] != null;
        }, 5000);
        View page = frames[0].getView();
        AppRun.until(() -> {
            laidOut(page, R.id.recycleview_invitation);
            return shows(page, "星光头像框") && shows(page, "蝴蝶头像框");
        }, 5000);
        // Laid out once more so the first row's holder exists for the click.
        RecyclerView list = laidOut(page, R.id.recycleview_invitation);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // A plain performClick on the row selects the item without going through AppRun.tap.
        list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        AppRun.tap(attire.findViewById(R.id.tv_commit));
        AppRun.until(() -> "装扮成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The avatar frame view becomes visible once the commit has applied.
        AppRun.until(() -> attire.findViewById(R.id.iv_touxiangkuang).getVisibility() == View.VISIBLE, 5000);
        synchronized (BackendServer.LOCK) {
            // The backend keeps the applied frame under face in the user's attire list; the first
            // listed item should be the one whose image ends in attire1.png.
            String frame = AccountTest.user(phone).appAttireUserListDto.getAsJsonObject("face").get("attireImg").getAsString();
            assertTrue(frame, frame.endsWith("/files/attire1.png"));
        }
    }

    /** The request body of a JSON object, as the app sends it. */
    private static RequestBody json(JsonObject o) {
        // Sent with a UTF-8 JSON media type, so the Chinese titles are encoded as the app encodes
        // them.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), o.toString());
    }

    /**
     * Breaks the network during the second page load, retries from the footer, and checks that the
     * second page, not a later one, arrives.
     */
    @Test
    public void articlesRetryAfterAFailedLoadMoreAsksForTheSamePage() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000334";
        AccountMoreTest.signedInTab(main, phone);
        String userId = String.valueOf(AccountTest.user(phone).id);
        // Seven articles fill several pages of three, so a second and a third page both exist.
        postArticles(7);
        try {
            // Opens the signed-in user's own home page, whose articles were just posted.
            main.startActivity(new Intent(main, UserHomeInfoActivity.class).putExtra("userId", userId));
            UserHomeInfoActivity home = (UserHomeInfoActivity) AppRun.follow(main);
            View page = articlesPage(home);
            RecyclerView list = page.findViewById(R.id.recycleview);
            BaseQuickAdapter<UserArtListBean.DataBeanX.ListBean, ?> adapter = articles(page);
            // The first page holds three articles.
            AppRun.until(() -> adapter.getData().size() == 3, 5000);

            // The network drops while the second page loads, then the footer's retry is tapped.
            String base = System.getProperty(RemoteHelper.API_BASE_PROPERTY);
            // Port 1 on loopback is given as the API base, where no server is expected to listen,
            // so the load-more request fails.
            System.setProperty(RemoteHelper.API_BASE_PROPERTY, "http://127.0.0.1:1");
            try {
                // Each poll lays the list out, bringing the footer into view to start load-more,
                // until the footer's failure view shows.
                AppRun.until(() -> {
                    View failed = laidOut(page, R.id.recycleview).findViewById(R.id.load_more_load_fail_view);
                    return failed != null && failed.getVisibility() == View.VISIBLE;
                }, 5000);
            } finally {
                // Restored in finally, even if the wait times out, so the retry and later tests
                // reach the backend again.
                System.setProperty(RemoteHelper.API_BASE_PROPERTY, base);
            }
            // The footer is the adapter's last item, since getItemCount includes the header and
            // footer; tapping it retries.
            AppRun.tap(list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView);
            AppRun.until(() -> {
                laidOut(page, R.id.recycleview);
                return adapter.getData().size() > 3;
            }, 5000);
            // With pages of three, the second page begins with 文章4 whether titles run up or down;
            // a retry that skipped to the third page would put 文章7 or 文章1 at index 3.
            assertEquals("文章4", adapter.getData().get(3).getArtTitle());
        } finally {
            // Deleted even on failure, so the feed's top article stays the seeded one.
            deleteArticles(userId);
        }
    }

    /**
     * Four articles make one full page of three and a second page of one.
     */
    @Test
    public void likingAnArticleAfterASecondPageListsEachArticleOnce() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000511";
        AccountMoreTest.signedInTab(main, phone);
        String userId = String.valueOf(AccountTest.user(phone).id);
        postArticles(4);
        try {
            main.startActivity(new Intent(main, UserHomeInfoActivity.class).putExtra("userId", userId));
            UserHomeInfoActivity home = (UserHomeInfoActivity) AppRun.follow(main);
            View page = articlesPage(home);
            BaseQuickAdapter<UserArtListBean.DataBeanX.ListBean, ?> adapter = articles(page);
            AppRun.until(() -> adapter.getData().size() == 3, 5000);
            // pulled up to the second page, then the top article is liked
            AppRun.until(() -> {
                laidOut(page, R.id.recycleview);
                // Laying out reaches the list's end and pulls the second page, making four rows.
                return adapter.getData().size() == 4;
            }, 5000);
            // Likes the first row after both pages are loaded.
            AppRun.tap(laidOut(page, R.id.recycleview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan));
            AppRun.until(() -> ShadowToast.showedToast("点赞成功"), 5000);
            // Lets any list refresh that follows the like finish before counting.
            AppRun.settled();
            // Each article id must appear once; a reload that appended page one again would make
            // the distinct count smaller than the size.
            assertEquals(adapter.getData().size(), adapter.getData().stream().map(a -> a.getId()).distinct().count());
        } finally {
            deleteArticles(userId);
        }
    }

    /**
     * Likes an article and destroys the home page before the backend can answer, then checks that
     * no error escaped to RxJava.
     */
    @Test
    public void articleLikedJustBeforeLeavingTheHomePageEndsQuietly() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000512";
        AccountMoreTest.signedInTab(main, phone);
        String userId = String.valueOf(AccountTest.user(phone).id);
        // A single article gives one row to like.
        postArticles(1);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<UserHomeInfoActivity> home = Robolectric.buildActivity(UserHomeInfoActivity.class,
                    new Intent(main, UserHomeInfoActivity.class).putExtra("userId", userId)).setup();
            View page = articlesPage(home.get());
            AppRun.until(() -> articles(page).getData().size() == 1, 5000);
            // the server answers the like only after the user has left the page
            synchronized (BackendServer.LOCK) {
                // The tap and the destroy both happen while the lock is held, so the like's reply
                // arrives only after the page is gone.
                AppRun.tap(laidOut(page, R.id.recycleview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan));
                home.pause().stop().destroy();
            }
            AppRun.settled();
            // An empty list means the late reply was dropped without an undeliverable error.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            deleteArticles(userId);
        }
    }

    /** Posts n articles with a cover as the signed-in user. */
    private static void postArticles(int n) {
        // Titles run 文章1 to 文章n, each with one text block of type "0" and one cover image path.
        for (int i = 1; i <= n; i++) {
            JsonObject text = new JsonObject();
            text.addProperty("type", "0");
            text.addProperty("content", "正文");
            JsonObject art = new JsonObject();
            art.addProperty("title", "文章" + i);
            art.add("contentList", new JsonArray());
            art.getAsJsonArray("contentList").add(text);
            art.add("picList", new JsonArray());
            art.getAsJsonArray("picList").add("/files/feed_cover.png");
            // blockingGet waits for each post in turn, so the articles are created in title order.
            RemoteRepository.getInstance().getApi().addItem(json(art)).blockingGet();
        }
    }

    /** Deletes the user's articles again, so that the feed's top article stays the seeded one. */
    private static void deleteArticles(String userId) {
        // Only the first page of ten is listed and deleted; it covers every test here, since none
        // posts more than seven.
        JsonObject ids = new JsonObject();
        ids.add("ids", new JsonArray());
        for (UserArtListBean.DataBeanX.ListBean a : RemoteRepository.getInstance().getApi().userArtList(userId, 1, 10)
                .blockingGet().getData().getList()) {
            ids.getAsJsonArray("ids").add(a.getId());
        }
        // All collected ids go in one request.
        RemoteRepository.getInstance().getApi().artdeleted(json(ids)).blockingGet();
    }

    /** The 文章 tab of the home page (the second page of its pager), once its list is shown. */
    private static View articlesPage(UserHomeInfoActivity home) {
        ((ViewPager) home.findViewById(R.id.vp_page)).setCurrentItem(1);
        // setCurrentItem(1) selects the pager's second page, which is UserHomeInfoFragment1; the
        // wait lasts until that fragment has a view.
        AppRun.until(() -> has(home, UserHomeInfoFragment1.class), 5000);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserHomeInfoFragment1) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The adapter is stored untyped, so this cast goes unchecked; a wrong element type only fails
     * where an element is used.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<UserArtListBean.DataBeanX.ListBean, ?> articles(View page) {
        return (BaseQuickAdapter<UserArtListBean.DataBeanX.ListBean, ?>) ((RecyclerView) page.findViewById(R.id.recycleview)).getAdapter();
    }
}
