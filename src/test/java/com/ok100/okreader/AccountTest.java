/*
 * Runs the app's account flows under Robolectric against the backend that AppRun.backend sets up.
 * These cover SMS sign-in, sign-in after the login screen is rebuilt, registration, pasted
 * passwords, profile edits, logout, and the settings hub's update check, help pages, feedback and
 * account deletion. The static helpers are shared with AccountMoreTest: they open the login screen
 * from the profile tab, find a fragment's view, read and type text, fetch the SMS code the backend
 * recorded and read a user under BackendServer.LOCK. Tests check the screens and the persisted
 * state: the isLogin and isDeleteUser preferences and the backend's users and feedback.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.ChangeNameActivity;
import com.ok100.okreader.activity.HelpCenterActivity;
import com.ok100.okreader.activity.SuggestActivity;
import com.ok100.okreader.activity.XieyiWebActivity;
import com.ok100.okreader.activity.SettingActivity;
import com.ok100.okreader.activity.SettingV2Activity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.LoginSetActivity;
import com.ok100.okreader.fragment.LoginFragment;
import com.ok100.okreader.fragment.LoginSetFragment;
import com.ok100.okreader.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.ProfileApi;
import standin.backend.User;

/** Signing in, password reset, own profile, settings, report, verification, invites. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Runs after every test, including failed ones.
     */
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        // Runs once, when the class loads, before any test here.
        AppRun.backend();
    }

    /** The profile tab of a signed-out user, then its name line, which opens the login screen. */
    static Activity loginFromProfileTab(BookMainActivity main) {
        // After radiobutton_5 is tapped, the next line requires myFragment's name line to read
        // 点击登录, the signed-out text, before it is tapped.
        AppRun.tap(main.findViewById(R.id.radiobutton_5));
        AppRun.until(() -> "点击登录".equals(text(main.myFragment.getView(), R.id.tv_name)), 5000);
        AppRun.tap(main.myFragment.getView().findViewById(R.id.tv_name));
        Activity login = AppRun.follow(main);
        assertTrue(login instanceof LoginAActivity);
        AppRun.until(() -> true, 200);
        return login;
    }

    static View page(Activity activity, Class<? extends Fragment> type) {
        // Returns the first matching fragment known to the activity's support fragment manager;
        // fragments nested inside other fragments are not searched.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test, naming the type, when no such fragment is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        // Casts, so the id must name a TextView or a subclass; an id that is not in the tree gives
        // a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces the content without key events; any input filters on the field still apply.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String smsCode(View page, String phone) {
        // Asks this page for a code; the backend's record for the phone is read afterwards.
        AppRun.tap(page.findViewById(R.id.tv_send_code));
        // Waits until the backend holds a code for this phone, so the read below does not return
        // null.
        AppRun.until(() -> BackendServer.lastSmsCode(phone) != null, 5000);
        return BackendServer.lastSmsCode(phone);
    }

    static User user(String phone) {
        // Reads under BackendServer.LOCK, the same lock the tests use for writes.
        synchronized (BackendServer.LOCK) {
            return BackendServer.store().byMobile(phone);
        }
    }

    /** The login screen's register page with the phone and its SMS code typed. */
    private static View registerPage(Activity login, String phone) {
        // LoginSetFragment holds the register fields; the phone and a fresh SMS code are filled
        // in, and the passwords are left to the caller.
        View register = page(login, LoginSetFragment.class);
        type(register, R.id.et_phone_number, phone);
        type(register, R.id.et_phone_code, smsCode(register, phone));
        return register;
    }

    /** Agrees to the terms and signs up on the register page: the login screen closes, signed in. */
    private static void signUp(BookMainActivity main, Activity login, View register) {
        // Ticks the terms checkbox before signing up.
        register.findViewById(R.id.read_checkbox).performClick();
        AppRun.tap(register.findViewById(R.id.bt_login));
        AppRun.until(login::isFinishing, 10000);
        // "0" is the isLogin value when signed in; the logout test expects "1" afterwards.
        assertEquals("0", SharePreferencesUtil.get(main, "isLogin", ""));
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
        // The login screen finishing is the success signal; the toast and preference checks
        // follow.
        AppRun.until(login::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SharePreferencesUtil.get(main, "isLogin", ""));
        // Nothing in this test made a user for the phone beforehand, so the SMS sign-in must have
        // created one.
        assertNotNull("the server made the phone user", user(phone));
    }

    /** The login screen rebuilt by the system (a rotation): its restored page still signs in. */
    @Test
    public void recreatedLoginScreenStillLogsIn() {
        BookMainActivity main = AppRun.toMain();
        AppRun.tap(main.findViewById(R.id.radiobutton_5));
        AppRun.until(() -> "点击登录".equals(text(main.myFragment.getView(), R.id.tv_name)), 5000);
        AppRun.tap(main.myFragment.getView().findViewById(R.id.tv_name));
        // Builds the login activity from the intent the main screen started and sets it up;
        // recreate then destroys and rebuilds it as a configuration change does, so its fragments
        // come back from saved state.
        Activity login = Robolectric.buildActivity(LoginAActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().recreate().get();
        // Idles the main looper so work posted during the rebuild runs before the page is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = page(login, LoginFragment.class);
        String phone = "13800000209";
        type(page, R.id.et_phone_number, phone);
        type(page, R.id.et_phone_code, smsCode(page, phone));
        AppRun.tap(page.findViewById(R.id.bt_login));
        AppRun.until(login::isFinishing, 10000);
        assertEquals("0", SharePreferencesUtil.get(main, "isLogin", ""));
    }

    @Test
    public void registerPageSignsUpWithCodeAndPassword() {
        BookMainActivity main = AppRun.toMain();
        Activity login = loginFromProfileTab(main);
        String phone = "13800000202";
        View register = registerPage(login, phone);
        // The two password fields match, so only agreement and the sign-up tap remain.
        type(register, R.id.et_phone_mima, "abc123");
        type(register, R.id.et_phone_mima_again, "abc123");
        signUp(main, login, register);
        assertNotNull(user(phone));
    }

    /** A password pasted with a space on each side keeps its letters and digits and signs up. */
    @Test
    public void pastedPasswordWithSpacesStillSignsUp() {
        BookMainActivity main = AppRun.toMain();
        Activity login = loginFromProfileTab(main);
        View register = registerPage(login, "13800000210");
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the password with one space before and one after; both fields then
        // get it through a real paste action.
        clipboard.setPrimaryClip(ClipData.newPlainText("密码", " abc123 "));
        ((EditText) register.findViewById(R.id.et_phone_mima)).onTextContextMenuItem(android.R.id.paste);
        ((EditText) register.findViewById(R.id.et_phone_mima_again)).onTextContextMenuItem(android.R.id.paste);
        // Only the first field is checked to read abc123 without the spaces; the sign-up that
        // follows needs both fields accepted.
        assertEquals("abc123", text(register, R.id.et_phone_mima));
        signUp(main, login, register);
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
        // The decor view serves as the root, so the id lookup covers the whole window of the name
        // screen.
        type(name.getWindow().getDecorView(), R.id.edittext, "小熊猫");
        AppRun.tap(name.findViewById(R.id.tv_commit));
        AppRun.until(name::isFinishing, 5000);

        AppRun.tap(setting.findViewById(R.id.relativelayout_qianming));
        // The signature editor sits on the settings screen itself, in its own edittext.
        type(setting.getWindow().getDecorView(), R.id.edittext, "今天也要开心");
        AppRun.tap(setting.findViewById(R.id.tv_qianming_commit));
        // Waits on the server's copy, so the signature save has arrived before the name, saved
        // earlier, is checked.
        AppRun.until(() -> "今天也要开心".equals(user(phone).userSign), 5000);
        assertEquals("小熊猫", user(phone).userName);

        // Opened again, the settings screen shows what the server now holds.
        AppRun.tap(tab.findViewById(R.id.iv_head));
        // A freshly opened settings screen, so what it shows was loaded again rather than kept
        // from the first one.
        View again = AppRun.follow(main).getWindow().getDecorView();
        AppRun.until(() -> "今天也要开心".equals(text(again, R.id.tv_qianming)), 5000);
        // The profile tab must show the new name as well.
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
        // Tapping tv_commit here logs out: the screen closes and the tab goes back to 点击登录.
        AppRun.tap(settings.findViewById(R.id.tv_commit));
        AppRun.until(settings::isFinishing, 8000);
        AppRun.until(() -> "点击登录".equals(text(ProfileTest.profileTab(main), R.id.tv_name)), 5000);
        // "1" is the device-user value of isLogin after logout, against "0" when signed in.
        assertEquals("1", SharePreferencesUtil.get(main, "isLogin", ""));
    }

    @Test
    public void settingsHubSendsFeedbackShowsHelpAndTakesADeletionRequest() {
        BookMainActivity main = AppRun.toMain();
        String phone = "13810006051";
        AppRun.signIn(main, phone);
        View tab = ProfileTest.profileTab(main);
        AppRun.until(() -> !"点击登录".equals(text(tab, R.id.tv_name)), 5000);
        AppRun.tap(tab.findViewById(R.id.iv_setting));
        Activity settings = AppRun.follow(main);
        assertTrue(settings instanceof SettingV2Activity);
        View hub = settings.getWindow().getDecorView();

        // upgrade check: the update service offers nothing, so no new-version mark shows
        AppRun.tap(settings.findViewById(R.id.relativelayout_version));
        // tv_sex is the new-version mark on this hub; it stays GONE, and no screen is started for
        // an update.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_sex).getVisibility());
        // peek leaves the started-activity queue unchanged, so the next follow still finds the
        // help screen.
        assertTrue(shadowOf(settings).peekNextStartedActivity() == null);

        // help: the two agreements
        AppRun.tap(settings.findViewById(R.id.relativelayout_help));
        Activity help = AppRun.follow(settings);
        assertTrue(help instanceof HelpCenterActivity);
        AppRun.tap(help.findViewById(R.id.relativelayout_yinsi));
        Activity privacy = AppRun.follow(help);
        assertTrue(privacy instanceof XieyiWebActivity);
        assertEquals("隐私协议", text(privacy.getWindow().getDecorView(), R.id.tv_title));
        // Finished so that the help screen is in front again for the next tap.
        privacy.finish();
        AppRun.tap(help.findViewById(R.id.relativelayout_fuwu));
        Activity terms = AppRun.follow(help);
        assertEquals("服务协议", text(terms.getWindow().getDecorView(), R.id.tv_title));
        terms.finish();
        help.finish();

        // feedback: pick a kind, write, send
        AppRun.tap(settings.findViewById(R.id.relativelayout_suggest));
        Activity suggest = AppRun.follow(settings);
        assertTrue(suggest instanceof SuggestActivity);
        RecyclerView kinds = suggest.findViewById(R.id.recycleview);
        // Waits until the adapter lists exactly three kinds.
        AppRun.until(() -> kinds.getAdapter().getItemCount() == 3, 5000);
        // Creates and binds a holder for position 1 directly, instead of finding a laid-out row,
        // then clicks it to pick the second kind.
        RecyclerView.ViewHolder second = kinds.getAdapter().createViewHolder(kinds, kinds.getAdapter().getItemViewType(1));
        kinds.getAdapter().bindViewHolder(second, 1);
        second.itemView.performClick();
        type(suggest.getWindow().getDecorView(), R.id.edittext, "房间里的音乐有时没有声音");
        AppRun.tap(suggest.findViewById(R.id.tv_commit));
        AppRun.until(suggest::isFinishing, 8000);
        assertEquals("已提交，我们尽快帮您解决！", ShadowToast.getTextOfLatestToast());
        // The backend holds exactly one feedback text for this user: the one typed.
        assertEquals(List.of("房间里的音乐有时没有声音"), ProfileApi.feedbackOf(user(phone).id));

        // account deletion: requested after the confirmation, then withdrawn
        confirmDeletion(settings);
        assertEquals("注销账号申请已提交", ShadowToast.getTextOfLatestToast());
        // isDeleteUser keeps a string of user ids, each led by "|"; with one request it reads "|"
        // followed by that id.
        assertEquals("|" + user(phone).id, SharePreferencesUtil.get(settings, "isDeleteUser", ""));
        AppRun.tap(settings.findViewById(R.id.relativelayout_delete));
        // Tapping the row again while a request is pending withdraws it.
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // The label goes back to 申请账号注销, so a new request can be made.
        assertEquals("申请账号注销", text(hub, R.id.tv_delete_user));
        settings.finish();
    }

    /** Two accounts on one device; each sees its own deletion request, and withdrawing one keeps the other. */
    @Test
    public void withdrawingADeletionRequestKeepsTheOtherAccountsRequest() {
        BookMainActivity main = AppRun.toMain();
        String first = "13810006052";
        AppRun.signIn(main, first);
        // The first account's request is made and its settings screen closed before the second
        // account signs in.
        requestDeletion(main).finish();
        AppRun.signIn(main, "13810006053");
        Activity settings = requestDeletion(main);
        AppRun.tap(settings.findViewById(R.id.relativelayout_delete));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Only the first account's entry is left, so the withdrawal removed just the current
        // account's id.
        assertEquals("|" + user(first).id, SharePreferencesUtil.get(settings, "isDeleteUser", ""));
        settings.finish();
    }

    /** Settings from the profile tab, where the signed-in user with no request confirms one. */
    static Activity requestDeletion(BookMainActivity main) {
        View tab = ProfileTest.profileTab(main);
        AppRun.until(() -> !"点击登录".equals(text(tab, R.id.tv_name)), 5000);
        AppRun.tap(tab.findViewById(R.id.iv_setting));
        Activity settings = AppRun.follow(main);
        confirmDeletion(settings);
        return settings;
    }

    /** The deletion request from a settings hub that offers one, confirmed in its dialog. */
    static void confirmDeletion(Activity settings) {
        View hub = settings.getWindow().getDecorView();
        // Precondition: the current user has no pending request, so the row reads 申请账号注销.
        AppRun.until(() -> "申请账号注销".equals(text(hub, R.id.tv_delete_user)), 5000);
        AppRun.tap(settings.findViewById(R.id.relativelayout_delete));
        // Waits for the fragment tagged deleteUserDialog and then for its Dialog, because the
        // fragment is added before its dialog is created.
        AppRun.until(() -> AppRun.fragment(settings, "deleteUserDialog") != null, 3000);
        DialogFragment confirm = (DialogFragment) AppRun.fragment(settings, "deleteUserDialog");
        AppRun.until(() -> confirm.getDialog() != null, 3000);
        confirm.getDialog().findViewById(R.id.tv_commit).performClick();
        // The label changing to 撤销账号注销 shows the request was recorded and can now be withdrawn.
        AppRun.until(() -> "撤销账号注销".equals(text(hub, R.id.tv_delete_user)), 3000);
    }
}
