package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.ChangeNameActivity;
import com.ok100.okreader.activity.SettingActivity;
import com.ok100.okreader.activity.SettingV2Activity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.LoginSetActivity;
import com.ok100.okreader.fragment.LoginFragment;
import com.ok100.okreader.fragment.LoginSetFragment;
import com.ok100.okreader.utils.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.User;

/** J2 to J8: signing in, password reset, own profile, settings, report, verification, invites. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static {
        AppRun.backend();
    }

    /** The profile tab of a signed-out user, then its name line, which opens the login screen. */
    static Activity loginFromProfileTab(BookMainActivity main) {
        AppRun.tap(main.findViewById(R.id.radiobutton_5));
        AppRun.until(() -> "点击登录".equals(text(main.myFragment.getView(), R.id.tv_name)), 5000);
        AppRun.tap(main.myFragment.getView().findViewById(R.id.tv_name));
        Activity login = AppRun.follow(main);
        assertTrue(login instanceof LoginAActivity);
        AppRun.until(() -> true, 200);
        return login;
    }

    static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String smsCode(View page, String phone) {
        AppRun.tap(page.findViewById(R.id.tv_send_code));
        AppRun.until(() -> BackendServer.lastSmsCode(phone) != null, 5000);
        return BackendServer.lastSmsCode(phone);
    }

    static User user(String phone) {
        synchronized (BackendServer.LOCK) {
            return BackendServer.store().byMobile(phone);
        }
    }

    @Test
    public void signedOutProfileTapLogsInWithSmsCode() {
        BookMainActivity main = AppRun.toMain();
        Activity login = loginFromProfileTab(main);
        View page = page(login, LoginFragment.class);
        String phone = "13800000201";
        type(page, R.id.et_phone_number, phone);
        type(page, R.id.et_phone_code, smsCode(page, phone));
        AppRun.tap(page.findViewById(R.id.bt_login));
        AppRun.until(login::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SharePreferencesUtil.get(main, "isLogin", ""));
        assertNotNull("the server made the phone user", user(phone));
    }

    @Test
    public void registerPageSignsUpWithCodeAndPassword() {
        BookMainActivity main = AppRun.toMain();
        Activity login = loginFromProfileTab(main);
        View register = page(login, LoginSetFragment.class);
        String phone = "13800000202";
        type(register, R.id.et_phone_number, phone);
        String code = smsCode(register, phone);
        type(register, R.id.et_phone_code, code);
        type(register, R.id.et_phone_mima, "abc123");
        type(register, R.id.et_phone_mima_again, "abc123");
        register.findViewById(R.id.read_checkbox).performClick();
        AppRun.tap(register.findViewById(R.id.bt_login));
        AppRun.until(login::isFinishing, 10000);
        assertEquals("0", SharePreferencesUtil.get(main, "isLogin", ""));
        assertNotNull(user(phone));
    }

    @Test
    public void ownProfileNameAndSignatureAreSavedAndShownAgain() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13800000204";
        AppRun.signIn(main, phone);
        View tab = ProfileTest.profileTab(main);
        AppRun.until(() -> !"点击登录".equals(text(tab, R.id.tv_name)), 5000);
        AppRun.tap(tab.findViewById(R.id.iv_head));
        Activity setting = AppRun.follow(main);
        assertTrue(setting instanceof SettingActivity);

        AppRun.tap(setting.findViewById(R.id.relativelayout_name));
        Activity name = AppRun.follow(setting);
        assertTrue(name instanceof ChangeNameActivity);
        type(name.getWindow().getDecorView(), R.id.edittext, "小熊猫");
        AppRun.tap(name.findViewById(R.id.tv_commit));
        AppRun.until(name::isFinishing, 5000);

        AppRun.tap(setting.findViewById(R.id.relativelayout_qianming));
        type(setting.getWindow().getDecorView(), R.id.edittext, "今天也要开心");
        AppRun.tap(setting.findViewById(R.id.tv_qianming_commit));
        AppRun.until(() -> "今天也要开心".equals(user(phone).userSign), 5000);
        assertEquals("小熊猫", user(phone).userName);

        // Opened again, the settings screen shows what the server now holds.
        AppRun.tap(tab.findViewById(R.id.iv_head));
        View again = AppRun.follow(main).getWindow().getDecorView();
        AppRun.until(() -> "今天也要开心".equals(text(again, R.id.tv_qianming)), 5000);
        AppRun.until(() -> "小熊猫".equals(text(ProfileTest.profileTab(main), R.id.tv_name)), 5000);
    }

    @Test
    public void logoutFromSettingsReturnsToADeviceUser() {
        BookMainActivity main = AppRun.toMain();
        AppRun.signIn(main, "13800000205");
        View tab = ProfileTest.profileTab(main);
        AppRun.until(() -> !"点击登录".equals(text(tab, R.id.tv_name)), 5000);
        AppRun.tap(tab.findViewById(R.id.iv_setting));
        Activity settings = AppRun.follow(main);
        assertTrue(settings instanceof SettingV2Activity);
        AppRun.tap(settings.findViewById(R.id.tv_commit));
        AppRun.until(settings::isFinishing, 8000);
        AppRun.until(() -> "点击登录".equals(text(ProfileTest.profileTab(main), R.id.tv_name)), 5000);
        assertEquals("1", SharePreferencesUtil.get(main, "isLogin", ""));
    }
}
