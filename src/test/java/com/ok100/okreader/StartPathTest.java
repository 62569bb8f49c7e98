package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.WelcomeActivity;
import com.ok100.okreader.dialog.XieyiFirstAgainDialog;
import com.ok100.okreader.dialog.XieyiFirstDialog;
import com.ok100.okreader.fragment.ChatRoomMainFragment;
import com.ok100.okreader.fragment.MainFragment;
import com.ok100.okreader.fragment.MyFragment;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.message.fragment.MessageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** Consent, device registration with the backend, messaging login, then the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // A static initializer runs once, when the class loads, so the backend is up before the
        // first launch.
        AppRun.backend();
    }

    @Test
    public void agreeingRegistersTheDeviceAndOpensTheFourTabs() {
        Activity welcome = AppRun.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        // The dialog is found by its fragment tag; a null here means no consent dialog was shown.
        XieyiFirstDialog consent = (XieyiFirstDialog) AppRun.fragment(welcome, "xieyiFirstDialog");
        assertNotNull("consent dialog on a fresh install", consent);

        consent.getDialog().findViewById(R.id.tv_agree).performClick();
        // The 15000 ms limit covers the registration round trip to the backend before the next
        // activity starts.
        AppRun.until(() -> AppRun.startedNext(welcome), 15000);
        assertFalse(RemoteHelper.getToken().isEmpty());
        // The default is false, so this passes only if agreeing actually wrote "isFirst" as true.
        assertEquals(true, SharePreferencesUtil.get(welcome, "isFirst", false));
        // The peer id is the stored user id turned into a string; with nothing stored it would be
        // "0".
        assertTrue("the app's user is logged in to messaging",
                AppRun.peerOnline("" + SharePreferencesUtil.get(welcome, "locationUserId", 0)));

        BookMainActivity main = (BookMainActivity) AppRun.follow(welcome);
        assertTrue(main.chatFragment instanceof ChatRoomMainFragment);
        assertTrue(main.mainFragment instanceof MainFragment);
        assertTrue(main.messageFragment instanceof MessageFragment);
        assertTrue(main.myFragment instanceof MyFragment);
        assertTrue(main.chatFragment.isAdded());
    }

    /** The messaging token request fails (a server error): the start still reaches the main screen. */
    @Test
    public void failedMessagingTokenStillOpensTheMainScreen() throws ReflectiveOperationException {
        // A handler that throws stands in for a server error on the messaging token request.
        BackendServer.route("GET", "/api/home/getRtmToken", req -> {
            throw new IllegalStateException("服务不可用");
        });
        try {
            Activity welcome = AppRun.launch();
            XieyiFirstDialog consent = (XieyiFirstDialog) AppRun.fragment(welcome, "xieyiFirstDialog");
            consent.getDialog().findViewById(R.id.tv_agree).performClick();
            AppRun.until(() -> AppRun.startedNext(welcome), 15000);
            assertTrue(AppRun.follow(welcome) instanceof BookMainActivity);
        } finally {
            // the stand-in's own routes again
            java.lang.reflect.Method install = Class.forName("standin.backend.AccountApi").getDeclaredMethod("install");
            // The method is static, so invoke takes null as its target; setAccessible lets the
            // call reach it whatever its access.
            install.setAccessible(true);
            install.invoke(null);
        }
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        Activity welcome = AppRun.launch();
        XieyiFirstDialog consent = (XieyiFirstDialog) AppRun.fragment(welcome, "xieyiFirstDialog");
        consent.getDialog().findViewById(R.id.tv_refuse).performClick();
        // After the first refusal, the fragment under the same tag becomes an
        // XieyiFirstAgainDialog, so the wait polls for that type.
        AppRun.until(() -> AppRun.fragment(welcome, "xieyiFirstDialog") instanceof XieyiFirstAgainDialog, 5000);
        XieyiFirstAgainDialog again = (XieyiFirstAgainDialog) AppRun.fragment(welcome, "xieyiFirstDialog");
        again.getDialog().findViewById(R.id.tv_refuse).performClick();
        AppRun.until(welcome::isFinishing, 5000);
    }
}
