package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.view.GetOfferDefalDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base classes' hooks on real screens, and stored settings across a restart. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    @Test
    public void screenFragmentAndDialogRunTheirHooks() {
        BookMainActivity main = AppRun.toMain();
        // initWidget ran (flag set), processLogic ran on the bound views (pager filled, tab listener);
        // the tab "我的" shows the profile page and stays checked.
        assertTrue(((App) App.getContext()).MianIsLogin);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        ((RadioButton) main.findViewById(R.id.radiobutton_5)).performClick();
        AppRun.until(() -> pager.getCurrentItem() == 3, 2000);
        assertTrue(((RadioButton) main.findViewById(R.id.radiobutton_5)).isChecked());

        // The fragment's init asked for the user and filled its layout (a guest sees the sign-in prompt).
        TextView name = main.myFragment.getView().findViewById(R.id.tv_name);
        AppRun.until(() -> "点击登录".equals(name.getText().toString()), 5000);

        main.myFragment.showGfitDialog("");
        AppRun.until(() -> AppRun.fragment(main, "gotoGetshowEndlDialog") != null, 2000);
        GetOfferDefalDialog dialog = (GetOfferDefalDialog) AppRun.fragment(main, "gotoGetshowEndlDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getDialog().findViewById(R.id.vp_button));
    }

    @Test
    public void consentIsKeptAcrossARestart() {
        Activity first = AppRun.toMain();
        first.finish();
        Activity welcome = AppRun.launch();
        assertNull(AppRun.fragment(welcome, "xieyiFirstDialog"));
        AppRun.until(() -> AppRun.startedNext(welcome), 15000);
        assertTrue(AppRun.follow(welcome) instanceof BookMainActivity);
    }
}
