/*
 * Drives the feed tab of the main screen under Robolectric against the in-process backend. Each
 * test reaches the feed page through feed(), which taps the tab and waits until the
 * MainInvitationFragment2 child of mainFragment has a view, then works on that page's views. The
 * first test checks three things: a tap on an article row starts the detail screen with that
 * article's id, a pull-down empties and reloads the list, and a tab title switches the pager. The
 * second test picks a photo for a new post and checks that the upload lands in the server's file
 * store.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.activity.AddInvitationActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.MyInvitationDetailNewActivity;
import com.ok100.okreader.fragment.MainInvitationFragment2;
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.devio.takephoto.app.TakePhotoImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/** The list, refresh, tab and photo stand-ins on the feed tab's screens. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // A static initializer, so the backend is set up once when the class loads, before the
        // first test runs.
        AppRun.backend();
    }

    @Test
    public void feedTabsRowsTapAndPull() {
        BookMainActivity main = feed();
        View page = page(main).getView();
        RecyclerView list = page.findViewById(R.id.recycleview_invitation);
        // The adapter is used raw and its items are cast to ListBeanX below, so a different bean
        // type on this page would surface as a ClassCastException.
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // the 30-day reply adds at most 3 rows to the list; more means the index page's reply is in
        AppRun.until(() -> adapter.getData().size() > 3, 5000);
        // An exact 1080x1920 measure and layout gives the list a size; without one, RecyclerView
        // lays out no rows and creates no view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // A tap on the first article row opens the article it shows.
        int row = 0;
        // Scans for the first item whose home type is "2", for example data typed 1, 1, 2 gives
        // row 2; with no such item the loop runs past the end and get throws
        // IndexOutOfBoundsException.
        while (!"2".equals(((GetIndexBeanV3.DataBeanXXXX.ListBeanX) adapter.getData().get(row)).getHomeType())) {
            row++;
        }
        GetIndexBeanV3.DataBeanXXXX.ListBeanX first = (GetIndexBeanV3.DataBeanXXXX.ListBeanX) adapter.getData().get(row);
        // Adapter positions count header views first, so with one header and row 2 the holder to
        // tap is at position 3.
        int position = adapter.getHeaderLayoutCount() + row;
        // a screen tall enough to show every row, whatever other tests put in the feed before it
        AppRun.until(() -> {
            // The measure is repeated inside the wait because rows may still be arriving, and a
            // 30000 px height leaves room for the wanted row to get a holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 30000);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started intent instead of opening the screen, so the test checks
        // only the target class and the extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInvitationDetailNewActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read as a string, so the article id is turned into text with + "" before
        // comparing.
        assertEquals(first.getAppArt().getId() + "", next.getStringExtra("artId"));

        // A pull calls the page's refresh listener: the list empties, reloads, and the layout rests.
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout_invitation);
        // One gesture on a single timeline: down at y=100, moves to 700 and 1300, then up at 1300.
        // That is a 1200 px drag, which the next assertion expects to leave the layout Refreshing.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 1300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 1300, 0));
        assertEquals(RefreshState.Refreshing, refresh.getState());
        // Straight after the release the data must already be empty, before the reload's reply
        // arrives; the wait then needs both the rest state and new rows.
        assertEquals(0, adapter.getData().size());
        AppRun.until(() -> refresh.getState() == RefreshState.None && adapter.getData().size() > 0, 5000);

        // A tap on the second tab title of the MagicIndicator shows the second page.
        ViewPager pager = main.mainFragment.getView().findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // The title is found by its text through withText and clicked; the pager changes page
        // asynchronously, hence the wait for item 1.
        withText(main.mainFragment.getView().findViewById(R.id.magic_indicator), "最新").performClick();
        AppRun.until(() -> pager.getCurrentItem() == 1, 2000);
    }

    @Test
    public void aPickedPhotoReachesTheArticle() throws Exception {
        BookMainActivity main = feed();
        // The add button opens a popup menu, and the application's shadow keeps the latest popup
        // so its content view can be reached.
        page(main).getView().findViewById(R.id.iv_add_content).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_tuwen).performClick();
        // the editor is closed at the end: its banner pages on by itself as long as it runs
        org.robolectric.android.controller.ActivityController<AddInvitationActivity> screen = org.robolectric.Robolectric
                .buildActivity(AddInvitationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AddInvitationActivity write = screen.get();

        // Camera and storage permissions are granted first, so the pick flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(write.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64x48 JPEG is written so that the upload path has a decodable image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file is queued in TakePhotoImpl.pendingPicks before the local-pick button is tapped,
        // so the pick has a file to hand back.
        TakePhotoImpl.pendingPicks.add(photo);
        write.findViewById(R.id.ll_add_pic).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_local).performClick();

        // The upload is asynchronous; the last entry in addInvitationBeanList is the one added for
        // this photo.
        AppRun.until(() -> !write.addInvitationBeanList.isEmpty(), 10000);
        String url = write.addInvitationBeanList.get(write.addInvitationBeanList.size() - 1).getImageUrl();
        // The URL must start with the server's /files/ prefix, and the rest is the key in the
        // store's files map, for example prefix + "a.jpg" looks up "a.jpg".
        assertTrue(url, url.startsWith(BackendServer.url("/files/")));
        assertNotNull(BackendServer.store().files.get(url.substring(BackendServer.url("/files/").length())));
        screen.pause().stop().destroy();
    }

    /** The start, then the feed tab as the user opens it. */
    private static BookMainActivity feed() {
        BookMainActivity main = AppRun.toMain();
        ((RadioButton) main.findViewById(R.id.radiobutton_3)).performClick();
        // The child fragment is added after the tab tap, so both the fragment and its view are
        // awaited; page() returns null until then.
        AppRun.until(() -> page(main) != null && page(main).getView() != null, 5000);
        return main;
    }

    /**
     * Returns the first MainInvitationFragment2 among mainFragment's child fragments, or null when
     * none is attached.
     */
    private static Fragment page(BookMainActivity main) {
        for (Fragment f : main.mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof MainInvitationFragment2) {
                return f;
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order: the root is checked before its children, and the first
     * TextView whose whole text equals text is returned, or null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
