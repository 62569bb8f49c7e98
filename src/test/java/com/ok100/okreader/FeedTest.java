/*
 * Robolectric UI tests that run the app from its main screen against the backend. They cover the
 * feed tab's rows and their controls, a post's detail and its likers, a book's detail and the
 * reader's paging, and publishing posts with pictures or voice. They also cover my posts, articles
 * written and reopened, and dubs recorded as drafts. The static row, tap, text and reflection
 * helpers here are also used by FeedExtrasTest. Screens are reached either through AppRun.follow
 * or through open, which keeps the controller so that closeOpenedScreens destroys it after the
 * test. The LinedPaint and Microphone shadows are enabled only on the tests whose @Config names
 * them.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.activity.AddInvitationActivity;
import com.ok100.okreader.activity.BookDetailActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.CaogaoListActivity;
import com.ok100.okreader.activity.DongtaiDetailNewActivity;
import com.ok100.okreader.activity.DongtaiZanListActivity;
import com.ok100.okreader.activity.FabuDontaiActivity;
import com.ok100.okreader.activity.MyDissplayActivity;
import com.ok100.okreader.activity.MyDongtaictivity;
import com.ok100.okreader.activity.MyInvitationActivity;
import com.ok100.okreader.activity.MyInvitationDetailNewActivity;
import com.ok100.okreader.activity.PlayBookActivity;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.activity.PlayDetailActivity;
import com.ok100.okreader.activity.ReaderActivity;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.fragment.MainInvitationFragment2;
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;
import com.ok100.okreader.model.bean.my.SeletcRoleChapterlistBean;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.view.GetOfferDefalDialog;
import com.ok100.okreader.widget.page.PageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.FeedApi;

/** The feed tab, posts, articles, scripts and dubs, books. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Runs once, when the class is loaded, so AppRun.backend is called before any test here
        // starts.
        AppRun.backend();
    }

    /** The feed tab of the main screen, with its first page loaded. */
    static RecyclerView feedTab(BookMainActivity main) {
        // Selects the feed tab's radio button, finds its page, and waits up to ten seconds for
        // more than three rows, so that later lookups run against a loaded first page.
        main.findViewById(R.id.radiobutton_3).performClick();
        MainInvitationFragment2 feed = feedPage(main);
        RecyclerView list = feed.getView().findViewById(R.id.recycleview_invitation);
        AppRun.until(() -> list.getAdapter().getItemCount() > 3, 10000);
        return list;
    }

    static MainInvitationFragment2 feedPage(BookMainActivity main) {
        // The feed page is a child of main.mainFragment, so the search uses that fragment's child
        // manager rather than the activity's; an AssertionError is thrown when it is absent.
        for (Fragment f : main.mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof MainInvitationFragment2) {
                return (MainInvitationFragment2) f;
            }
        }
        throw new AssertionError("no feed page");
    }

    /** The first feed row of the home type. */
    static int rowOfType(RecyclerView list, String homeType) {
        // Each adapter item is cast to the feed bean, and homeType.equals is called on the
        // argument, so an item whose home type is null is skipped rather than throwing.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (homeType.equals(((GetIndexBeanV3.DataBeanXXXX.ListBeanX) data.get(i)).getHomeType())) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + homeType);
    }

    /** The bound row at the position (scrolled to first), as the user sees it. */
    static View row(RecyclerView list, int position) {
        // A bound holder is reused only when no layout is pending, since a pending layout may
        // still rebind rows.
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null && !list.isLayoutRequested()) {
            return shown.itemView;
        }
        // Otherwise it scrolls to the position and forces a measure and layout at 480 by 8000
        // pixels, a height that binds many rows at once, then asserts that the holder now exists.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    /** The first row whose text view with the id shows the text. */
    static int rowWith(RecyclerView list, int id, String text) {
        // Calls row for each position in turn, so off-screen rows are laid out before their text
        // is read; rows lacking the id are skipped. The AssertionError on no match is what callers
        // polling with AppRun.until catch as "not yet".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView t = row(list, i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Signs in, then acts on the feed's welcome post: like, follow, avatar card and detail. It
     * also opens a dub's gift dialog, swaps the scripts row and opens the post editor from the
     * publish menu.
     */
    @Test
    public void feedTabListsTheBackendsContentAndActsOnIt() {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000023");
        int me = BackendServer.store().phones.get("13800000023");
        RecyclerView list = feedTab(main);

        int post = rowWith(list, R.id.tv_content, "欢迎来到熊猫社区，分享你的日常吧！");
        rowWith(list, R.id.tv_title, "图文使用指南");
        // The author's id is taken from the adapter's bean, so the follow can be checked in the
        // backend with FeedApi.isFan.
        int author = ((GetIndexBeanV3.DataBeanXXXX.ListBeanX) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(post)).getUserId();

        // like and follow the post's author
        tap(row(list, post).findViewById(R.id.ll_zan));
        // No wait is used here: the count must already read "1" once tap has idled the main
        // looper.
        assertEquals("1", ((TextView) row(list, post).findViewById(R.id.tv_zan_number)).getText().toString());
        tap(row(list, post).findViewById(R.id.tv_guanzhu));
        AppRun.until(() -> FeedApi.isFan(me, author), 5000);

        // avatar card of the author
        tap(row(list, post).findViewById(R.id.iv_head));
        // The avatar card and the gift dialog share the tag gotoGetshowEndlDialog, so each is
        // dismissed before the next is looked for, and instanceof tells them apart.
        AppRun.until(() -> AppRun.fragment(main, "gotoGetshowEndlDialog") instanceof HeadViewDialog, 5000);
        ((HeadViewDialog) AppRun.fragment(main, "gotoGetshowEndlDialog")).dismiss();

        // open the post's detail
        row(list, post).performClick();
        // Only the started intent's class is checked; the detail screen is not built in this test.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DongtaiDetailNewActivity.class.getName(), detail.getComponent().getClassName());

        // a dub's gift dialog
        int dub = rowOfType(list, "0");
        tap(row(list, dub).findViewById(R.id.ll_gift));
        AppRun.until(() -> AppRun.fragment(main, "gotoGetshowEndlDialog") instanceof GetOfferDefalDialog, 5000);
        ((GetOfferDefalDialog) AppRun.fragment(main, "gotoGetshowEndlDialog")).dismiss();

        // swap the scripts row's books
        MainInvitationFragment2 feed = feedPage(main);
        // The page value is captured before the swap tap; the wait passes on any change to it.
        int before = feed.huanyihuanPage;
        tap(row(list, rowOfType(list, "3")).findViewById(R.id.ll_huan_yi_huan));
        AppRun.until(() -> feed.huanyihuanPage != before, 5000);

        // the publish menu opens the post editor
        tap(feed.getView().findViewById(R.id.iv_add_content));
        // The publish menu is a PopupWindow, reached as the application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_dongtai).performClick();
        assertEquals(FabuDontaiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user's tap: ButterKnife's click listeners take one tap per main-looper turn. */
    static void tap(View view) {
        // The idle also runs whatever the click posted to the main looper before the caller
        // inspects the result.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text that a view draws (recorded from its own onDraw). */
    static String drawnText(View view) {
        StringBuilder out = new StringBuilder();
        // The bitmap is at least 1 by 1, because createBitmap rejects a zero size, as a view has
        // before layout; only the bitmap's size matters, since nothing drawn is read back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            // Only the drawText(String, float, float, Paint) overload is overridden; each call
            // appends its string and a newline, while text drawn through other overloads is not
            // recorded.
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.append(text).append('\n');
            }
        };
        view.draw(canvas);
        return out.toString();
    }

    /**
     * Likes and comments on the welcome post's detail, then reopens it to see both counts loaded
     * from the backend, and expects the likers list to name only the signed-in user.
     */
    @Test
    public void postDetailTakesALikeAndACommentAndListsWhoLiked() {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000025");
        String me = BackendServer.store().user(BackendServer.store().phones.get("13800000025")).userName;
        RecyclerView list = feedTab(main);
        row(list, rowWith(list, R.id.tv_content, "欢迎来到熊猫社区，分享你的日常吧！")).performClick();
        Activity detail = AppRun.follow(main);
        assertTrue(detail instanceof DongtaiDetailNewActivity);
        TextView title = detail.findViewById(R.id.tv_title);
        AppRun.until(() -> "欢迎来到熊猫社区，分享你的日常吧！".contentEquals(title.getText()), 5000);

        tap(detail.findViewById(R.id.ll_zan_number));
        TextView likes = detail.findViewById(R.id.tv_zan_number);
        assertEquals("1", likes.getText().toString());

        tap(detail.findViewById(R.id.tv_comment));
        ((EditText) detail.findViewById(R.id.edittext)).setText("写得真好");
        // The comment count is updated from a backend reply, so it is polled, unlike the like
        // count above.
        tap(detail.findViewById(R.id.tv_commit));
        TextView comments = detail.findViewById(R.id.tv_comment_number);
        AppRun.until(() -> "1".contentEquals(comments.getText()), 5000);

        // a fresh open shows what the backend now holds
        detail.finish();
        row(list, rowWith(list, R.id.tv_content, "欢迎来到熊猫社区，分享你的日常吧！")).performClick();
        Activity again = AppRun.follow(main);
        TextView likesAgain = again.findViewById(R.id.tv_zan_number);
        AppRun.until(() -> "1".contentEquals(likesAgain.getText()), 5000);
        RecyclerView commentList = again.findViewById(R.id.recycleview_pinglun);
        // The reopened screen must list exactly the one comment sent before.
        AppRun.until(() -> commentList.getAdapter() != null && commentList.getAdapter().getItemCount() == 1, 5000);

        tap(again.findViewById(R.id.ll_zan_more));
        Activity likers = AppRun.follow(again);
        assertTrue(likers instanceof DongtaiZanListActivity);
        RecyclerView who = likers.findViewById(R.id.recycleview);
        AppRun.until(() -> who.getAdapter() != null && who.getAdapter().getItemCount() == 1, 5000);
        // The only liker's shown name must equal the store's name for the signed-in phone.
        assertEquals(me, ((TextView) row(who, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Opens the feed's book row (home type "12") into BookDetailActivity, checks its name and
     * tags, then reads it in ReaderActivity.
     */
    @Test
    public void aBookOpensFromItsDetailIntoTheReader() {
        BookMainActivity main = AppRun.toMain();
        RecyclerView list = feedTab(main);
        row(list, rowOfType(list, "12")).performClick();
        Activity detail = AppRun.follow(main);
        assertTrue(detail instanceof BookDetailActivity);
        TextView name = detail.findViewById(R.id.tv_book_name);
        AppRun.until(() -> "少年远行记".contentEquals(name.getText()), 5000);
        assertEquals("成长 | 冒险", ((TextView) detail.findViewById(R.id.tv_book_detail)).getText().toString());

        tap(detail.findViewById(R.id.tv_readbook));
        Activity reader = AppRun.follow(detail);
        assertTrue(reader instanceof ReaderActivity);
        PageView page = reader.findViewById(R.id.read_pv_page);
        // The reader's page is a custom view with no TextView, so its text is captured by
        // drawnText and polled until the chapter body appears.
        AppRun.until(() -> drawnText(page).contains("清晨的雾还没有散"), 5000);
        assertTrue(drawnText(page).contains("第一章 出发"));
    }

    /** A chapter entered from its end and read back to its first page stays there when the page is resized. */
    @Test
    @Config(shadows = LinedPaint.class)
    public void aChapterEnteredFromItsEndKeepsItsFirstPageOnResize() {
        Activity detail = BookshelfTest.openBook(AppRun.toMain());
        tap(detail.findViewById(R.id.tv_readbook));
        Activity reader = AppRun.follow(detail);
        PageView page = reader.findViewById(R.id.read_pv_page);
        TextView tip = reader.findViewById(R.id.read_tv_page_tip);
        AppRun.until(() -> drawnText(page).contains("第一章 出发"), 5000);

        // a short window (split screen) gives the first chapter two pages; on to the second chapter
        resize(page, 100);
        // The tip reads the current page over the chapter's pages: "1/2" is the first of two pages
        // at the 100-pixel height.
        AppRun.until(() -> "1/2".contentEquals(tip.getText()), 5000);
        // Taps at 90% of the width turn forward: the first to "2/2", the second into the second
        // chapter.
        turn(page, 0.9f);
        turn(page, 0.9f);
        AppRun.until(() -> drawnText(page).contains("第二章 山路"), 5000);
        // turning back enters the first chapter at its end; back again to its first page
        turn(page, 0.1f);
        AppRun.until(() -> drawnText(page).contains("前面的路很长") && "2/2".contentEquals(tip.getText()), 5000);
        // A tap at 10% of the width turns back one page, from "2/2" to "1/2", with no wait needed.
        turn(page, 0.1f);
        assertEquals("1/2", tip.getText().toString());

        // a system bar takes a little of the page: the reader stays on the chapter's first page
        resize(page, 90);
        assertEquals("1/2", tip.getText().toString());
        assertTrue(drawnText(page).contains("第一章 出发"));
    }

    /** Lays the view out at the height, as a change of the window's size does. */
    private static void resize(View view, int height) {
        // Sets the layout height and requests layout, then waits until the laid-out height equals
        // it.
        view.getLayoutParams().height = height;
        view.requestLayout();
        AppRun.until(() -> view.getHeight() == height, 5000);
    }

    /** A tap on the page at the fraction of its width. */
    private static void turn(View page, float across) {
        // Taps at mid-height at the given share of the width; for a page 480 pixels wide, 0.9
        // gives x = 432 and 0.1 gives x = 48.
        float x = page.getWidth() * across;
        float y = page.getHeight() / 2f;
        // Down at time 0 and up 10 ms later at the same point make a quick tap, not a drag; the
        // idle lets the page turn run.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Text lines as high as the text size: Robolectric's legacy Paint gives every font a line height of 0. */
    @Implements(Paint.class)
    public static class LinedPaint extends ShadowPaint {
        /**
         * Only getFontSpacing is replaced; every other Paint metric stays as ShadowPaint gives it.
         */
        @Implementation
        protected float getFontSpacing() {
            return getTextSize();
        }
    }

    /**
     * Publishes a post with an album picture, refreshes the feed, and expects the post's row with
     * the picture's dynamic type.
     */
    @Test
    public void aPublishedPostWithAPictureShowsInTheFeed() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000024");
        RecyclerView list = feedTab(main);
        Activity editor = postEditor(main);
        assertTrue(editor instanceof FabuDontaiActivity);
        ((EditText) editor.findViewById(R.id.edittext)).setText("今天去爬山了");

        // the add-picture tile, then "from the album"; the picker answers with a picture file
        java.io.File picture = pictureFile("hill.png");
        // The media is filled as a compressed album result: the same file serves as path and
        // compress path, with the compressed flag set and a PNG mime type.
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        pickPicture(editor, R.id.btn_local, media);

        tap(editor.findViewById(R.id.tv_fabu));
        // The editor finishing is the signal this test relies on that the publish went through.
        AppRun.until(editor::isFinishing, 10000);

        // pulled again, the feed's newest rows start with the post and its uploaded picture
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) feedPage(main).getView().findViewById(R.id.refreshLayout_invitation)).autoRefresh();
        // rowWith throws while the new post is missing, so the AssertionError is caught as not yet
        // and polling continues.
        AppRun.until(() -> {
            try {
                return rowWith(list, R.id.tv_content, "今天去爬山了") >= 0;
            } catch (AssertionError notYet) {
                return false;
            }
        }, 10000);
        int mine = rowWith(list, R.id.tv_content, "今天去爬山了");
        GetIndexBeanV3.DataBeanXXXX.ListBeanX bean = (GetIndexBeanV3.DataBeanXXXX.ListBeanX)
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(mine);
        assertEquals("1", bean.getAppArtDynamic().getDynamicType());
    }

    /** A camera photo (the camera option does not compress) is uploaded and the post published. */
    @Test
    public void aPostWithACameraPhotoIsPublished() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000034");
        feedTab(main);
        Activity editor = postEditor(main);
        ((EditText) editor.findViewById(R.id.edittext)).setText("刚拍的晚霞");
        java.io.File photo = pictureFile("sunset.png");
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/png");
        pickPicture(editor, R.id.btn_camera, media);
        // Stored files are counted after the pick and before publishing; any growth after
        // publishing shows the photo reached the backend.
        int files = BackendServer.store().files.size();

        tap(editor.findViewById(R.id.tv_fabu));
        AppRun.until(editor::isFinishing, 10000);
        assertTrue(BackendServer.store().files.size() > files);
    }

    /** The post editor, opened from the feed tab's add menu with the permissions it asks for granted. */
    private static Activity postEditor(BookMainActivity main) {
        // Permissions are granted after the menu tap but before AppRun.follow builds the editor,
        // so the editor finds them already granted when it starts.
        tap(feedPage(main).getView().findViewById(R.id.iv_add_content));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_dongtai).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
        return AppRun.follow(main);
    }

    /** The editor's add-picture tile, then the dialog's option (album or camera); the picker answers with the media. */
    private static void pickPicture(Activity editor, int option, com.luck.picture.lib.entity.LocalMedia media) {
        // The editor's picture grid's first row is the add tile; tapping it shows a dialog with
        // album and camera options.
        tap(row(editor.findViewById(R.id.recycleview), 0));
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(option));
        // The result is delivered straight to PictureSelectionConfig.listener, after the option
        // tap, where the picker would report it; the idle then runs the editor's handling of it.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The "me" tab after sign-in, showing the signed-in user. */
    static View meTab(BookMainActivity main, String phone) {
        AppRun.signIn(main, phone);
        // The expected name is read from the backend store for the user id registered under the
        // phone.
        String me = BackendServer.store().user(BackendServer.store().phones.get(phone)).userName;
        tap(main.findViewById(R.id.radiobutton_5));
        View page = main.myFragment.getView();
        TextView name = page.findViewById(R.id.tv_name);
        AppRun.until(() -> me.contentEquals(name.getText()), 5000);
        // its taps pass Utils.isFastClick(1000), a wall-clock second after the last one
        long calm = System.currentTimeMillis() + 1100;
        AppRun.until(() -> System.currentTimeMillis() > calm, 5000);
        return page;
    }

    @Test
    public void myPostsListWhatIPublishedAndDeleteIt() {
        BookMainActivity main = AppRun.toMain();
        // Publishes from my posts and finds the post first after a refresh. It then deletes it
        // through edit mode and the confirm dialog, and checks that a later refresh still lacks
        // it.
        tap(meTab(main, "13800000026").findViewById(R.id.rl_my_dongtai));
        Activity mine = AppRun.follow(main);
        assertTrue(mine instanceof MyDongtaictivity);
        RecyclerView list = mine.findViewById(R.id.recycleview);

        tap(mine.findViewById(R.id.iv_add_invation));
        Activity editor = AppRun.follow(mine);
        ((EditText) editor.findViewById(R.id.edittext)).setText("我的第一条动态");
        tap(editor.findViewById(R.id.tv_fabu));
        AppRun.until(editor::isFinishing, 10000);

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRun.until(() -> {
            // More than one item is required before the first row is read; the first row showing
            // the text means the new post leads the list.
            View first = list.getAdapter().getItemCount() > 1 ? row(list, 0) : null;
            return first != null && first.findViewById(R.id.tv_content) != null
                    && "我的第一条动态".contentEquals(((TextView) first.findViewById(R.id.tv_content)).getText());
        }, 5000);

        tap(mine.findViewById(R.id.tv_edit));
        tap(row(list, 0).findViewById(R.id.iv_edit));
        tap(mine.findViewById(R.id.tv_delete));
        AppRun.until(() -> AppRun.fragment(mine, "defultDialogIOSpop") != null, 5000);
        // Confirms in the dialog tagged defultDialogIOSpop through its tv_choose2 control.
        tap(((androidx.fragment.app.DialogFragment) AppRun.fragment(mine, "defultDialogIOSpop")).getDialog().findViewById(R.id.tv_choose2));
        // After the delete, the first row no longer has a tv_content view, which the test takes as
        // the post being gone.
        AppRun.until(() -> row(list, 0).findViewById(R.id.tv_content) == null, 5000);
        tap(mine.findViewById(R.id.tv_cancel));
        // pulled again: the reply replaces the list, still without the post
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        // Compares object identity: the wait passes once the adapter holds a different list
        // object, that is, once the refresh reply has replaced the data.
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown, 5000);
        assertEquals(null, row(list, 0).findViewById(R.id.tv_content));
    }

    /** A small picture file, as the device's gallery would hold it. */
    static java.io.File pictureFile(String name) throws java.io.IOException {
        // Writes a blank 356 by 200 PNG at full quality into the app's cache directory, replacing
        // any file of that name; try-with-resources closes the stream even if compress fails.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(356, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Taps a feed dub's play control and checks the started player, its data source, the running
     * animation and the time counter.
     */
    @Test
    public void aDubsPlayControlInTheFeedPlaysItsAudio() throws Exception {
        BookMainActivity main = AppRun.toMain();
        RecyclerView list = feedTab(main);
        int dub = rowOfType(list, "0");
        // The source comes from the row's bean, so the media info below is registered for exactly
        // the string the app will play.
        String source = ((GetIndexBeanV3.DataBeanXXXX.ListBeanX) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(dub))
                .getAppScriptPlay().getPlaySource();
        // the device can play the dub's file: five seconds of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // the app's one player is made afresh here, on this run's clock (an earlier test's player keeps its old clock)
        java.lang.reflect.Field only = MediaHelper.class.getDeclaredField("instance");
        only.setAccessible(true);
        only.set(null, null);

        View play = row(list, dub).findViewById(R.id.rl_huifang_play);
        tap(play);
        MediaPlayer player = (MediaPlayer) field(MediaHelper.getInstance(main), "mediaPlayer");
        try {
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertEquals(DataSource.toDataSource(source), shadowOf(player).getDataSource());
            assertTrue(((AnimationDrawable) play.findViewById(R.id.iv_bf).getBackground()).isRunning());
            TextView time = play.findViewById(R.id.tv_time);
            // the counter's thread sleeps with SystemClock.sleep, which Robolectric does not wait out
            AppRun.until(() -> time.getText().toString().matches("00:0[1-5]"), 2000);
        } finally {
            MediaHelper.getInstance(main).stopMedia();
        }
    }

    /** The recorder closed with back while it records counts no further, and never stops the recording itself later. */
    @Test
    public void aRecorderClosedWithBackStopsCounting() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000024");
        androidx.fragment.app.DialogFragment recorder = recorder(postEditor(main));
        tap(recorder.getDialog().findViewById(R.id.rl_luyin));
        TextView seconds = recorder.getDialog().findViewById(R.id.tv_time);
        // Waiting for "1S" ensures the recorder is running and counting before back is pressed.
        AppRun.until(() -> "1S".equals(seconds.getText().toString()), 3000);
        recorder.getDialog().onBackPressed();
        AppRun.until(() -> !recorder.isAdded(), 2000);
        // its timer has ended (an ended java.util.Timer takes no task), so no tick can come later
        java.util.Timer timer = (java.util.Timer) field(recorder, "timerStartTime");
        // The task is empty and a minute away, so even a successful schedule would run nothing
        // during the test.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    /** A recording of three seconds, stopped in the recorder, plays back there. */
    @Test
    @Config(shadows = Microphone.class)
    public void aStoppedRecordingPlaysBackInTheRecorder() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000024");
        Activity editor = postEditor(main);
        androidx.fragment.app.DialogFragment recorder = recorder(editor);
        View circle = recorder.getDialog().findViewById(R.id.rl_luyin);
        tap(circle);
        TextView seconds = recorder.getDialog().findViewById(R.id.tv_time);
        AppRun.until(() -> "3S".equals(seconds.getText().toString()), 6000);
        // The second tap on the circle stops the recording at three seconds; the third tap, below,
        // plays it.
        tap(circle);
        AppRun.until(() -> {
            try {
                // The test takes a non-null urlServicc as the sign the stop has been handled, and
                // uses its value as the source to play.
                return field(editor, "urlServicc") != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, 5000);
        // Registers three seconds of media for that source, then clears MediaHelper's singleton so
        // that the playback tap uses a new player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) field(editor, "urlServicc")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        java.lang.reflect.Field only = MediaHelper.class.getDeclaredField("instance");
        only.setAccessible(true);
        only.set(null, null);
        tap(circle);
        try {
            assertTrue(((AnimationDrawable) recorder.getDialog().findViewById(R.id.iv_bofang).getBackground()).isRunning());
        } finally {
            MediaHelper.getInstance(editor).stopMedia();
        }
    }

    /** The post editor's recorder, opened from its add-voice control. */
    private static androidx.fragment.app.DialogFragment recorder(Activity editor) {
        // findFragmentByTag gives null when the tap added no dialog under that tag, and the
        // caller's first getDialog then fails.
        tap(editor.findViewById(R.id.ll_add_video));
        return (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("dongtaiLuyinDialog");
    }

    /** A private field of the app's object (the player that MediaHelper holds). */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the owner's own runtime class, not
        // inherited ones; setAccessible allows private fields to be read.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Screens opened with {@link #open}: closed after each test, so no banner or animation outlives it. */
    private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    /** Like AppRun.follow, keeping the screen so that the test can close it at its end. */
    Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity also removes the intent from the queue, so a second open from the
        // same screen needs a new start.
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> screen = org.robolectric.Robolectric.buildActivity(type, next).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @org.junit.After
    public void closeOpenedScreens() {
        // Destroys screens newest first, then idles so that callbacks posted during teardown run
        // within this test.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The device's microphone: what the recorder takes down is written to its output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Writes a short fixed byte sequence to the output path before the shadow's own stop,
            // so the app finds a non-empty recording file; a write failure becomes
            // IllegalStateException.
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            super.stop();
        }
    }

    @Test
    public void anArticleIsWrittenThenOpenedFromMyArticles() throws Exception {
        BookMainActivity main = AppRun.toMain();
        View me = meTab(main, "13810004027");
        // Camera and storage permissions are granted before the article editor is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main.findViewById(R.id.radiobutton_3));
        RecyclerView feed = feedTab(main);
        tap(feedPage(main).getView().findViewById(R.id.iv_add_content));
        // The menu's tv_add_tuwen entry starts the article editor rather than the post editor.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_tuwen).performClick();
        Activity editor = open(main);
        assertTrue(editor instanceof AddInvitationActivity);
        // row is called only to lay out the editor's grid before its fields are filled.
        row(editor.findViewById(R.id.recycleview), 0);
        ((EditText) editor.findViewById(R.id.edittext_title)).setText("周末爬山记");
        ((EditText) editor.findViewById(R.id.edittext_content)).setText("山顶的风很大，云就在脚下。");

        // the cover: the title picture, "from the album", a picture from the gallery
        org.devio.takephoto.app.TakePhotoImpl.pendingPicks.add(pictureFile("cover.png"));
        // Counts stored names ending in .jpg before the pick; the wait after the album tap passes
        // once that count grows.
        long pictures = BackendServer.store().files.keySet().stream().filter(n -> n.endsWith(".jpg")).count();
        tap(editor.findViewById(R.id.imageview_title));
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_local));
        AppRun.until(() -> BackendServer.store().files.keySet().stream().filter(n -> n.endsWith(".jpg")).count() > pictures, 5000);
        // publishing needs the cover address that the upload's reply keeps
        AppRun.until(() -> {
            try {
                return !"".equals(field(editor, "newTitlePicUrl"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, 5000);

        // Taps tv_edit and waits for the editor to finish, the signal this test relies on that the
        // article was published.
        tap(editor.findViewById(R.id.tv_edit));
        AppRun.until(editor::isFinishing, 10000);

        tap(main.findViewById(R.id.radiobutton_5));
        // The same pause that meTab takes, since the me tab's taps are refused within a wall-clock
        // second of the last one.
        long calm2 = System.currentTimeMillis() + 1100;
        AppRun.until(() -> System.currentTimeMillis() > calm2, 5000);
        tap(me.findViewById(R.id.rl_my_invitation));
        Activity mine = AppRun.follow(main);
        assertTrue(mine instanceof MyInvitationActivity);
        RecyclerView list = mine.findViewById(R.id.recycleview);
        // The written article must come first in my articles, with its title shown.
        AppRun.until(() -> {
            TextView t = list.getAdapter().getItemCount() > 0 ? row(list, 0).findViewById(R.id.tv_title) : null;
            return t != null && "周末爬山记".contentEquals(t.getText());
        }, 5000);
        row(list, 0).performClick();
        Activity detail = AppRun.follow(mine);
        assertTrue(detail instanceof MyInvitationDetailNewActivity);
        TextView title = detail.findViewById(R.id.tv_title);
        AppRun.until(() -> "周末爬山记".contentEquals(title.getText()), 5000);
        // the banner's page left at its first, the three-picture page: the article shows as a grid
        assertEquals("1", detail.getIntent().getStringExtra("pictype"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aDubOpensAndAScriptChapterIsRecordedAsADraft() {
        // Opens a feed dub's detail and then the scripts row's first script and chapter. In the
        // studio it picks a role, records a line, keeps it as a draft, and finds that draft under
        // my dubs.
        BookMainActivity main = AppRun.toMain();
        View me = meTab(main, "13810004028");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = feedTab(main);

        // a published dub's detail
        row(list, rowOfType(list, "0")).performClick();
        Activity dub = AppRun.follow(main);
        assertTrue(dub instanceof PlayDetailActivity);
        TextView script = dub.findViewById(R.id.tv_content);
        AppRun.until(() -> "月下相逢".contentEquals(script.getText()), 5000);

        // the scripts row: a script, its chapters, the first chapter
        RecyclerView scripts = row(list, rowOfType(list, "3")).findViewById(R.id.recycleview_peiyin);
        row(scripts, 0).performClick();
        Activity book = AppRun.follow(main);
        assertTrue(book instanceof PlayBookActivity);
        RecyclerView chapters = book.findViewById(R.id.recycleview);
        AppRun.until(() -> chapters.getAdapter().getItemCount() > 0 && row(chapters, 0).findViewById(R.id.tv_title) != null
                && "第一章 相逢".contentEquals(((TextView) row(chapters, 0).findViewById(R.id.tv_title)).getText()), 5000);
        row(chapters, 0).performClick();
        Activity studio = open(book);
        assertTrue(studio instanceof PlayBookDetailActivity);

        // pick a role, record its line, keep it as a draft
        AppRun.until(() -> true, 500);
        tap(studio.findViewById(R.id.tv_i_play));
        RecyclerView roles = studio.findViewById(R.id.recycleview_jiaose_choose);
        // The role picker must list exactly two roles before the first is chosen.
        AppRun.until(() -> roles.getAdapter().getItemCount() == 2, 5000);
        row(roles, 0).performClick();
        // the role's two lines are the recording pages
        AppRun.until(() -> ((com.youth.banner.Banner) studio.findViewById(R.id.banner)).getRealCount() == 2, 5000);
        // Counts stored names that start with "up" and end in .mp3 before recording; the wait
        // after the stop tap passes once that count grows.
        long uploaded = BackendServer.store().files.keySet().stream().filter(n -> n.endsWith(".mp3") && n.startsWith("up")).count();
        tap(studio.findViewById(R.id.rl_goto_luzhi));
        // The recording panel must be visible right after the record tap, with no wait.
        assertEquals(View.VISIBLE, studio.findViewById(R.id.rl_luzhi_all).getVisibility());
        tap(studio.findViewById(R.id.ll_luzhi_stop));
        AppRun.until(() -> BackendServer.store().files.keySet().stream().filter(n -> n.endsWith(".mp3") && n.startsWith("up")).count() > uploaded, 5000);
        // the draft sends the line at the address that the upload's reply puts in place of its file
        AppRun.until(() -> {
            try {
                // The first banner line's music URL starts with "http" only after the upload's
                // reply has replaced the local file.
                return ((SeletcRoleChapterlistBean.DataBean.ListBean) ((List<?>) field(studio, "bannerListBean")).get(0)).getMusicUrl().startsWith("http");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, 5000);
        tap(studio.findViewById(R.id.ll_fubu));
        tap(studio.findViewById(R.id.tv_start_voice_finish));

        // my dubs, then the drafts
        tap(main.findViewById(R.id.radiobutton_5));
        // Same one-second pause before tapping on the me tab as in meTab.
        long calm = System.currentTimeMillis() + 1100;
        AppRun.until(() -> System.currentTimeMillis() > calm, 5000);
        tap(me.findViewById(R.id.rl_my_show));
        Activity shows = AppRun.follow(main);
        assertTrue(shows instanceof MyDissplayActivity);
        tap(shows.findViewById(R.id.tv_edit));
        Activity drafts = AppRun.follow(shows);
        assertTrue(drafts instanceof CaogaoListActivity);
        RecyclerView draftList = drafts.findViewById(R.id.recycleview);
        // The draft's top title must be the signed-in user's name as the me tab shows it.
        String myName = ((TextView) me.findViewById(R.id.tv_name)).getText().toString();
        AppRun.until(() -> draftList.getAdapter().getItemCount() > 0 && row(draftList, 0).findViewById(R.id.tv_title_top) != null
                && myName.contentEquals(((TextView) row(draftList, 0).findViewById(R.id.tv_title_top)).getText()), 5000);
    }
}
