/*
 * Drives the app under Robolectric against the backend that AppRun.backend sets up, to check
 * password reset by SMS code, real-name verification and invite codes end to end. Each test starts
 * from the main screen and reaches its screen by tapping, as a user would. It then checks both the
 * UI (toasts, texts, activities finishing) and the backend store, which is always read or written
 * under BackendServer.LOCK.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.AliInditifyActivity;
import com.ok100.okreader.activity.LoginSetActivity;
import com.ok100.okreader.activity.PromoterActivity;
import com.ok100.okreader.fragment.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.User;

/** Password reset, reporting a user, real-name verification, invites. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest {
    /**
     * Runs after every test, including failed ones.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // A static initializer runs once, when the class loads and before any test, so every test
        // here uses the same backend.
        AppRun.backend();
    }

    @Test
    public void passwordIsResetWithTheSmsCode() {
        String phone = "13800000203";
        synchronized (BackendServer.LOCK) {
            // Creates the phone's account first, so the reset changes an existing user.
            BackendServer.store().phoneUser(phone);
        }
        BookMainActivity main = AppRun.toMain();
        Activity login = AccountTest.loginFromProfileTab(main);
        View page = AccountTest.page(login, LoginFragment.class);
        page.findViewById(R.id.bt_phone).performClick();
        AppRun.tap(page.findViewById(R.id.question));
        Activity reset = AppRun.follow(login);
        assertTrue(reset instanceof LoginSetActivity);
        View screen = reset.getWindow().getDecorView();
        AccountTest.type(screen, R.id.et_phone_number, phone);
        // smsCode taps send-code on this screen and returns the code that the backend recorded for
        // the phone.
        AccountTest.type(screen, R.id.et_phone_code, AccountTest.smsCode(screen, phone));
        AccountTest.type(screen, R.id.et_phone_mima, "new456");
        AccountTest.type(screen, R.id.et_phone_mima_again, "new456");
        AppRun.tap(screen.findViewById(R.id.bt_login));
        // The reset screen finishing is the success signal; the toast then confirms which outcome
        // it was.
        AppRun.until(reset::isFinishing, 8000);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset signed the phone's user in: the 我的 tab's request runs as them and shows them.
        View tab = ProfileTest.profileTab(main);
        // Compares the tab's name with the stored user's name, so the check passes only once the
        // tab shows that user.
        AppRun.until(() -> AccountTest.user(phone).userName.equals(AccountTest.text(tab, R.id.tv_name)), 5000);

        // Back on the login screen, the new password signs the user in.
        AccountTest.type(page, R.id.et_phone_number, phone);
        // The new password goes into et_vercode, the field this login page uses for it.
        AccountTest.type(page, R.id.et_vercode, "new456");
        AppRun.tap(page.findViewById(R.id.bt_login));
        AppRun.until(login::isFinishing, 8000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in and shows the profile tab once it shows the signed-in user. */
    static View signedInTab(BookMainActivity main, String phone) {
        AppRun.signIn(main, phone);
        View tab = ProfileTest.profileTab(main);
        // Waits until the name is no longer the signed-out text, whatever the user's name is.
        AppRun.until(() -> !"点击登录".equals(AccountTest.text(tab, R.id.tv_name)), 5000);
        return tab;
    }

    @Test
    public void realNameVerificationEndsAtTheRefusingVerifier() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000207";
        View tab = signedInTab(main, phone);
        AppRun.tap(tab.findViewById(R.id.rl_start_video));
        AppRun.until(() -> AppRun.startedNext(main), 5000);
        Activity verify = AppRun.follow(main);
        assertTrue(verify instanceof AliInditifyActivity);
        View screen = verify.getWindow().getDecorView();
        AccountTest.type(screen, R.id.edittext_name, "张三");
        AccountTest.type(screen, R.id.edittext_number, "11010119900307123X");
        AppRun.tap(screen.findViewById(R.id.tv_commit));
        // The commit ends at the 请安装支付宝 toast instead of finishing a verification.
        AppRun.until(() -> "请安装支付宝".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the refused attempt, the stored realStatus is still "0".
        assertEquals("0", AccountTest.user(phone).realStatus);
    }

    @Test
    public void inviteCodeOfAnotherUserIsAccepted() {
        User inviter;
        synchronized (BackendServer.LOCK) {
            // A separate account whose uid is typed below as the invite code.
            inviter = BackendServer.store().phoneUser("13800000218");
        }
        BookMainActivity main = AppRun.toMain();
        View tab = signedInTab(main, "13800000208");
        AppRun.tap(tab.findViewById(R.id.iv_promoter));
        Activity promoter = AppRun.follow(main);
        assertTrue(promoter instanceof PromoterActivity);
        // Waits for the promoter screen's reward to load, then checks its name.
        AppRun.until(() -> "x7天".equals(AccountTest.text(promoter.getWindow().getDecorView(), R.id.num)), 5000);
        assertEquals("蝴蝶头像框", AccountTest.text(promoter.getWindow().getDecorView(), R.id.name));
        AccountTest.type(promoter.getWindow().getDecorView(), R.id.et, String.valueOf(inviter.uid));
        AppRun.tap(promoter.findViewById(R.id.bt));
        // The screen closing after the code is submitted, followed by the 兑换成功 toast, shows the
        // code was accepted.
        AppRun.until(promoter::isFinishing, 5000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }
}
