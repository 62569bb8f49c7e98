package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaRecorder;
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
import com.ok100.okreader.view.GetOfferDefalDialog;
import com.ok100.okreader.widget.page.PageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.FeedApi;

/** J23 to J29: the feed tab, posts, articles, scripts and dubs, books. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    static {
        AppRun.backend();
    }

    /** The feed tab of the main screen, with its first page loaded. */
    static RecyclerView feedTab(BookMainActivity main) {
        main.findViewById(R.id.radiobutton_3).performClick();
        MainInvitationFragment2 feed = feedPage(main);
        RecyclerView list = feed.getView().findViewById(R.id.recycleview_invitation);
        AppRun.until(() -> list.getAdapter().getItemCount() > 3, 10000);
        return list;
    }

    static MainInvitationFragment2 feedPage(BookMainActivity main) {
        for (Fragment f : main.mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof MainInvitationFragment2) {
                return (MainInvitationFragment2) f;
            }
        }
        throw new AssertionError("no feed page");
    }

    /** The first feed row of the home type. */
    static int rowOfType(RecyclerView list, String homeType) {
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
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null && !list.isLayoutRequested()) {
            return shown.itemView;
        }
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
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView t = row(list, i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void feedTabListsTheBackendsContentAndActsOnIt() {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000023");
        int me = BackendServer.store().phones.get("13800000023");
        RecyclerView list = feedTab(main);

        int post = rowWith(list, R.id.tv_content, "欢迎来到熊猫社区，分享你的日常吧！");
        rowWith(list, R.id.tv_title, "图文使用指南");
        int author = ((GetIndexBeanV3.DataBeanXXXX.ListBeanX) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(post)).getUserId();

        // like and follow the post's author
        tap(row(list, post).findViewById(R.id.ll_zan));
        assertEquals("1", ((TextView) row(list, post).findViewById(R.id.tv_zan_number)).getText().toString());
        tap(row(list, post).findViewById(R.id.tv_guanzhu));
        AppRun.until(() -> FeedApi.isFan(me, author), 5000);

        // avatar card of the author
        tap(row(list, post).findViewById(R.id.iv_head));
        AppRun.until(() -> AppRun.fragment(main, "gotoGetshowEndlDialog") instanceof HeadViewDialog, 5000);
        ((HeadViewDialog) AppRun.fragment(main, "gotoGetshowEndlDialog")).dismiss();

        // open the post's detail
        row(list, post).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DongtaiDetailNewActivity.class.getName(), detail.getComponent().getClassName());

        // a dub's gift dialog
        int dub = rowOfType(list, "0");
        tap(row(list, dub).findViewById(R.id.ll_gift));
        AppRun.until(() -> AppRun.fragment(main, "gotoGetshowEndlDialog") instanceof GetOfferDefalDialog, 5000);
        ((GetOfferDefalDialog) AppRun.fragment(main, "gotoGetshowEndlDialog")).dismiss();

        // swap the scripts row's books
        MainInvitationFragment2 feed = feedPage(main);
        int before = feed.huanyihuanPage;
        tap(row(list, rowOfType(list, "3")).findViewById(R.id.ll_huan_yi_huan));
        AppRun.until(() -> feed.huanyihuanPage != before, 5000);

        // the publish menu opens the post editor
        tap(feed.getView().findViewById(R.id.iv_add_content));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_dongtai).performClick();
        assertEquals(FabuDontaiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user's tap: ButterKnife's click listeners take one tap per main-looper turn. */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text that a view draws (recorded from its own onDraw). */
    static String drawnText(View view) {
        StringBuilder out = new StringBuilder();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.append(text).append('\n');
            }
        };
        view.draw(canvas);
        return out.toString();
    }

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
        AppRun.until(() -> commentList.getAdapter() != null && commentList.getAdapter().getItemCount() == 1, 5000);

        tap(again.findViewById(R.id.ll_zan_more));
        Activity likers = AppRun.follow(again);
        assertTrue(likers instanceof DongtaiZanListActivity);
        RecyclerView who = likers.findViewById(R.id.recycleview);
        AppRun.until(() -> who.getAdapter() != null && who.getAdapter().getItemCount() == 1, 5000);
        assertEquals(me, ((TextView) row(who, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aBookOpensFromItsDetailIntoTheReader() {
        BookMainActivity main = AppRun.toMain();
        RecyclerView list = feedTab(main);
        row(list, rowOfType(list, "12")).performClick();
        Activity detail = AppRun.follow(main);
        assertTrue(detail instanceof BookDetailActivity);
        TextView name = detail.findViewById(R.id.tv_book_name);
        AppRun.until(() -> "少年远行记".contentEquals(name.getText()), 5000);

        tap(detail.findViewById(R.id.tv_readbook));
        Activity reader = AppRun.follow(detail);
        assertTrue(reader instanceof ReaderActivity);
        PageView page = reader.findViewById(R.id.read_pv_page);
        AppRun.until(() -> drawnText(page).contains("清晨的雾还没有散"), 5000);
        assertTrue(drawnText(page).contains("第一章 出发"));
    }

    @Test
    public void aPublishedPostWithAPictureShowsInTheFeed() throws Exception {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000024");
        RecyclerView list = feedTab(main);
        tap(feedPage(main).getView().findViewById(R.id.iv_add_content));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_dongtai).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
        Activity editor = AppRun.follow(main);
        assertTrue(editor instanceof FabuDontaiActivity);
        ((EditText) editor.findViewById(R.id.edittext)).setText("今天去爬山了");

        // the add-picture tile, then "from the album"; the picker answers with a picture file
        tap(row(editor.findViewById(R.id.recycleview), 0));
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_local));
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "hill.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        tap(editor.findViewById(R.id.tv_fabu));
        AppRun.until(editor::isFinishing, 10000);

        // pulled again, the feed's newest rows start with the post and its uploaded picture
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) feedPage(main).getView().findViewById(R.id.refreshLayout_invitation)).autoRefresh();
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

    /** The "me" tab after sign-in, showing the signed-in user. */
    static View meTab(BookMainActivity main, String phone) {
        AppRun.signIn(main, phone);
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
            View first = list.getAdapter().getItemCount() > 1 ? row(list, 0) : null;
            return first != null && first.findViewById(R.id.tv_content) != null
                    && "我的第一条动态".contentEquals(((TextView) first.findViewById(R.id.tv_content)).getText());
        }, 5000);

        tap(mine.findViewById(R.id.tv_edit));
        tap(row(list, 0).findViewById(R.id.iv_edit));
        tap(mine.findViewById(R.id.tv_delete));
        AppRun.until(() -> AppRun.fragment(mine, "defultDialogIOSpop") != null, 5000);
        tap(((androidx.fragment.app.DialogFragment) AppRun.fragment(mine, "defultDialogIOSpop")).getDialog().findViewById(R.id.tv_choose2));
        AppRun.until(() -> row(list, 0).findViewById(R.id.tv_content) == null, 5000);
        tap(mine.findViewById(R.id.tv_cancel));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRun.until(() -> true, 500);
        assertEquals(null, row(list, 0).findViewById(R.id.tv_content));
    }

    /** A small picture file, as the device's gallery would hold it. */
    static java.io.File pictureFile(String name) throws java.io.IOException {
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(356, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The device's microphone: what the recorder takes down is written to its output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            super.stop();
        }
    }

}
