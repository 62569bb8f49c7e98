/*
 * Checks the profile tab after a sign-in: it shows the stored user's name and the balance set in
 * the store. After the server revokes all of that user's sessions, showing the tab again ends in
 * the guest label and a new, non-empty token. profileTab is package-visible, so other tests can
 * open the tab the same way.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.model.remote.RemoteHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.User;

/** The profile tab, a user's home page, fans and follows, attire. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    /** The fourth tab, refreshed the way the app refreshes it when it is shown. */
    static View profileTab(BookMainActivity main) {
        // Switching to another tab and back makes the profile tab show again, which is when it
        // refreshes.
        AppRun.tap(main.findViewById(R.id.radiobutton_1));
        AppRun.tap(main.findViewById(R.id.radiobutton_5));
        AppRun.until(() -> true, 300);
        return main.myFragment.getView();
    }

    @Test
    public void profileTabShowsTheSignedInUserAndRecoversALostSession() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000301";
        AppRun.signIn(main, phone);
        User me = AccountTest.user(phone);
        synchronized (BackendServer.LOCK) {
            // The balance is changed under the lock before the tab is shown, so the tab reads 520.
            me.userAndroidBalance = 520;
        }
        View tab = profileTab(main);
        AppRun.until(() -> me.userName.equals(AccountTest.text(tab, R.id.tv_name)), 5000);
        assertEquals("520", AccountTest.text(tab, R.id.tv_my_money));

        // The server drops the session: the tab registers the device again and shows a guest.
        String old = RemoteHelper.getToken();
        synchronized (BackendServer.LOCK) {
            // Every session of the user is revoked, not just the current token.
            BackendServer.store().revokeAll(me);
        }
        profileTab(main);
        AppRun.until(() -> "点击登录".equals(AccountTest.text(tab, R.id.tv_name)), 8000);
        assertFalse(RemoteHelper.getToken().isEmpty());
        // The token must be both present and different from the revoked one.
        assertFalse(old.equals(RemoteHelper.getToken()));
    }
}
