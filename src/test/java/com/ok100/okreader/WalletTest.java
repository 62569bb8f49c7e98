package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ok100.okpay.activity.PayAccountActivity;
import com.ok100.okpay.activity.PayCardActivity;
import com.ok100.okpay.activity.PayCenterActivity;
import com.ok100.okpay.activity.PayMineAccountActivity;
import com.ok100.okpay.activity.PayOutActivity;
import com.ok100.okpay.fragment.AccountBind1Fragment;
import com.ok100.okpay.fragment.AccountBindFragment;
import com.ok100.okpay.fragment.AccountFragment;
import com.ok100.okpay.fragment.DindAccountFragment1;
import com.ok100.okpay.fragment.DindAccountFragment3;
import com.ok100.okpay.fragment.MyBankAccountFragment;
import com.ok100.okreader.activity.AliInditifyActivity;
import com.ok100.okreader.activity.BindAccountActivity;
import com.ok100.okreader.activity.XWebViewActivity;
import com.ok100.okreader.activity.ZFBActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.ProfileApi;
import standin.backend.User;
import standin.backend.WalletApi;

/** The wallet from the profile tab, recharge by WeChat and Alipay, exchange, withdrawal, payout accounts. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    private static int users;
    private BookMainActivity main;
    private int me;

    @Before
    public void signedInWithBalances() {
        // a new user for each test: the messaging stand-in keeps earlier tests' clients signed in
        String phone = "137000002" + (10 + users++);
        main = AppRun.toMain();
        AppRun.signIn(main, phone);
        synchronized (BackendServer.LOCK) {
            me = BackendServer.store().byMobile(phone).id;
        }
        // the app takes its user id (and its messaging login) from the user info after the login
        AppRun.until(() -> me == (int) SharePreferencesUtil.get(main, "locationUserId", 0), 5000);
        synchronized (BackendServer.LOCK) {
            User u = BackendServer.store().user(me);
            u.userAndroidBalance = 120;
            u.divisionBalance = 50;
        }
    }

    /** The profile tab, then its coin entry: the wallet hub. */
    private PayCardActivity openWallet() {
        main.findViewById(R.id.radiobutton_5).performClick();
        // ll_coin opens the wallet only after the tab's user info reply has marked the user signed in
        AppRun.until(() -> !"点击登录".equals(AccountTest.text(main.myFragment.getView(), R.id.tv_name)), 5000);
        // MyFragment drops a tap within a second (wall clock) of the last one
        long calm = System.currentTimeMillis() + 1100;
        AppRun.until(() -> System.currentTimeMillis() > calm, 3000);
        main.myFragment.getView().findViewById(R.id.ll_coin).performClick();
        PayCardActivity wallet = (PayCardActivity) AppRun.follow(main);
        AppRun.until(() -> "120".contentEquals(((TextView) wallet.findViewById(R.id.tv_my_money)).getText()), 5000);
        return wallet;
    }

    @Test
    public void walletShowsTheBalances() {
        PayCardActivity wallet = openWallet();
        assertEquals("50", ((TextView) wallet.findViewById(R.id.pay_cash_num)).getText().toString());
    }

    /** The wallet is not pulled down; its bill list is, and the pull-down ends once the list is back. */
    @Test
    public void walletStaysStillAndItsBillsReloadOnAPullDown() {
        PayCardActivity wallet = openWallet();
        assertFalse(((SmartRefreshLayout) wallet.findViewById(R.id.refreshLayout)).autoRefresh());
        AppRun.tap(wallet.findViewById(R.id.pay_card_detail));
        Activity bills = AppRun.follow(wallet);
        SmartRefreshLayout refresh = bills.findViewById(R.id.refreshLayout);
        AppRun.settled();
        assertTrue(refresh.autoRefresh());
        AppRun.until(() -> refresh.getState() == RefreshState.None, 5000);
    }

    @Test
    public void rechargeByWechatAndAlipayEndUnpaidAndShowInTheHistory() {
        PayCardActivity wallet = openWallet();
        AppRun.tap(wallet.findViewById(R.id.pay_in));
        PayCenterActivity center = (PayCenterActivity) AppRun.follow(wallet);
        RecyclerView plans = center.findViewById(R.id.recycleview);
        AppRun.until(() -> plans.getAdapter().getItemCount() > 0, 5000);
        RecyclerView methods = center.findViewById(R.id.recycleview_paylist);

        // WeChat (second method): the order is made, WeChat can't be opened, the re-check says unpaid
        bind(methods, 1).itemView.performClick();
        AppRun.tap(center.findViewById(R.id.pay_bt));
        AppRun.tap(center.findViewById(R.id.tv_goto_pay));
        AppRun.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 8000);

        // Alipay (first method): the stand-in SDK answers unpaid, the re-check says so
        bind(methods, 0).itemView.performClick();
        AppRun.tap(center.findViewById(R.id.pay_bt));
        AppRun.tap(center.findViewById(R.id.tv_goto_pay));
        AppRun.until(() -> "支付完成".equals(ShadowToast.getTextOfLatestToast()), 8000);

        List<WalletApi.Order> orders = WalletApi.ordersOf(me);
        assertEquals(2, orders.size());
        assertFalse(orders.get(0).paid || orders.get(1).paid);
        synchronized (BackendServer.LOCK) {
            assertEquals(120, BackendServer.store().user(me).userAndroidBalance);
        }

        AppRun.tap(center.findViewById(R.id.tv_pay_histroy));
        Activity history = AppRun.follow(center);
        RecyclerView list = history.findViewById(R.id.recycleview);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        // both orders are for the first plan
        assertEquals("+" + orders.get(0).coins, text(bind(list, 0).itemView, R.id.tv_money));
        assertEquals("+" + orders.get(1).coins, text(bind(list, 1).itemView, R.id.tv_money));
    }

    /** A pull-up of the bill list that fails, then a second pull-up: the page that failed comes, none is skipped. */
    @Test
    public void billsPulledUpAgainAfterAFailedLoadGoOnWithTheFailedPage() {
        for (int i = 0; i < 41; i++) {
            RemoteRepository.getInstance().getApi().createOrderAli("1").blockingGet();
        }
        PayCardActivity wallet = openWallet();
        AppRun.tap(wallet.findViewById(R.id.pay_card_detail));
        Activity bills = AppRun.follow(wallet);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) bills.findViewById(R.id.recycleview)).getAdapter();
        SmartRefreshLayout refresh = bills.findViewById(R.id.refreshLayout);
        AppRun.until(() -> adapter.getData().size() == 20, 5000);

        // the network drops during the first pull-up
        String base = System.getProperty(RemoteHelper.API_BASE_PROPERTY);
        System.setProperty(RemoteHelper.API_BASE_PROPERTY, "http://127.0.0.1:1");
        try {
            assertTrue(refresh.autoLoadMore());
            AppRun.until(() -> refresh.getState() == RefreshState.None, 5000);
        } finally {
            System.setProperty(RemoteHelper.API_BASE_PROPERTY, base);
        }
        assertTrue(refresh.autoLoadMore());
        AppRun.until(() -> adapter.getData().size() > 20, 5000);
        assertEquals(40, adapter.getData().size());
    }

    /** After a pull-down the first plan is shown chosen again, and the pay button takes that plan. */
    @Test
    public void refreshedPlansPayTheFirstPlanShownChosen() {
        PayCardActivity wallet = openWallet();
        AppRun.tap(wallet.findViewById(R.id.pay_in));
        PayCenterActivity center = (PayCenterActivity) AppRun.follow(wallet);
        RecyclerView plans = center.findViewById(R.id.recycleview);
        AppRun.until(() -> plans.getAdapter().getItemCount() > 1, 5000);
        TextView payNum = center.findViewById(R.id.pay_num);
        bind(plans, 1).itemView.performClick();
        assertEquals("实付：30元", payNum.getText().toString());

        SmartRefreshLayout refresh = center.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoRefresh());
        AppRun.until(() -> refresh.getState() == RefreshState.None && "实付：6元".contentEquals(payNum.getText()), 5000);
        AppRun.tap(center.findViewById(R.id.pay_bt));
        assertEquals("6元", ((TextView) center.findViewById(R.id.tv_buy_money)).getText().toString());
    }

    @Test
    public void exchangeMovesEarningsToCoins() {
        PayCardActivity wallet = openWallet();
        AppRun.tap(wallet.findViewById(R.id.pay_out));
        PayOutActivity out = (PayOutActivity) AppRun.follow(wallet);
        AppRun.until(() -> "50".contentEquals(((TextView) out.findViewById(R.id.pay_card_num)).getText()), 5000);
        AppRun.tap(out.findViewById(R.id.ll_dh));
        AppRun.until(() -> AppRun.fragment(out, "duihuanDialog") != null, 2000);
        DialogFragment dialog = (DialogFragment) AppRun.fragment(out, "duihuanDialog");
        AppRun.until(() -> dialog.getDialog() != null, 2000);
        ((EditText) dialog.getDialog().findViewById(R.id.edittext)).setText("20");
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        AppRun.until(() -> "30".contentEquals(((TextView) out.findViewById(R.id.pay_card_num)).getText()), 8000);
        synchronized (BackendServer.LOCK) {
            assertEquals(30, BackendServer.store().user(me).divisionBalance);
            assertEquals(120 + 20 * 10, BackendServer.store().user(me).userAndroidBalance);
        }
    }

    /** A withdrawal from the payout screen, after what it asks for first, lowers the earnings. */
    @Test
    public void withdrawalIsRecordedAndLowersTheEarnings() {
        ActivityController<PayOutActivity> out = readyForPayout("13810006011", "13810006012", "110101199001011001");
        click(out.get().findViewById(R.id.ll_tx));
        DialogFragment dialog = dialog(out.get(), "applyTixianDialog", null);
        assertEquals("可用余额：50", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_money));
        ((EditText) dialog.getDialog().findViewById(R.id.edittext)).setText("20");
        click(dialog.getDialog().findViewById(R.id.tv_commit));
        AppRun.until(() -> "30".contentEquals(((TextView) out.get().findViewById(R.id.pay_card_num)).getText()), 8000);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(20), WalletApi.withdrawalsOf(me));
        synchronized (BackendServer.LOCK) {
            assertEquals(30, BackendServer.store().user(me).divisionBalance);
        }
    }

    /** A lone dot as the withdrawal amount is refused with a prompt, and submit can be tapped again. */
    @Test
    public void withdrawalOfALoneDotIsRefused() {
        ActivityController<PayOutActivity> out = readyForPayout("13810006031", "13810006032", "110101199001011003");
        click(out.get().findViewById(R.id.ll_tx));
        DialogFragment dialog = dialog(out.get(), "applyTixianDialog", null);
        ((EditText) dialog.getDialog().findViewById(R.id.edittext)).setText(".");
        click(dialog.getDialog().findViewById(R.id.tv_commit));
        AppRun.until(() -> "请重新输入提现金额".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(dialog.getDialog().findViewById(R.id.tv_commit).isClickable());
        assertTrue(WalletApi.withdrawalsOf(me).isEmpty());
    }

    /** The bound Alipay account is edited, then deleted, from the payout screen's account entry. */
    @Test
    public void alipayAccountIsBoundEditedAndDeleted() {
        ActivityController<PayOutActivity> out = readyForPayout("13810006021", "13810006022", "110101199001011002");
        click(out.get().findViewById(R.id.iv_pay_more));
        ActivityController<Activity> mine = open(out.get());
        assertTrue(mine.get() instanceof PayMineAccountActivity);
        AppRun.until(() -> "已设置".equals(text(mine.get().getWindow().getDecorView(), R.id.tv_text_set)), 5000);
        click(mine.get().findViewById(R.id.tv_text_set));
        ActivityController<Activity> accounts = open(mine.get());
        assertTrue(accounts.get() instanceof BindAccountActivity);
        View bank = AccountTest.page(accounts.get(), MyBankAccountFragment.class);
        // the card and the Alipay account come with two requests
        AppRun.until(() -> "alipay-6021@example.com".equals(text(bank, R.id.anncount1))
                && "6222020000006021".equals(text(bank, R.id.anncount)), 5000);
        click(bank.findViewById(R.id.constraintlauyout1));
        ActivityController<Activity> zfb = open(accounts.get());
        assertTrue(zfb.get() instanceof ZFBActivity);
        View screen = zfb.get().getWindow().getDecorView();
        AppRun.until(() -> "alipay-6021@example.com".equals(text(screen, R.id.num)), 5000);

        // edit: the menu's first item opens the fields, the commit sends them
        click(screen.findViewById(R.id.iv_edit));
        DialogFragment menu = dialog(zfb.get(), "applyTixianDialog", null);
        click(menu.getDialog().findViewById(R.id.relativalayout1));
        AccountTest.type(screen, R.id.num, "13810006023");
        AccountTest.type(screen, R.id.anncount, "李四");
        click(screen.findViewById(R.id.tv_commit));
        AppRun.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        synchronized (BackendServer.LOCK) {
            assertEquals("13810006023", BackendServer.store().user(me).aliAccountNumber);
            assertEquals("李四", BackendServer.store().user(me).aliRealName);
        }

        // delete: the menu's second item, then the confirmation
        click(screen.findViewById(R.id.iv_edit));
        DialogFragment again = dialog(zfb.get(), "applyTixianDialog", menu);
        click(again.getDialog().findViewById(R.id.relativalayout2));
        DialogFragment confirm = dialog(zfb.get(), "defultDialogIOSpop", null);
        click(confirm.getDialog().findViewById(R.id.tv_choose1));
        AppRun.until(zfb.get()::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        synchronized (BackendServer.LOCK) {
            assertEquals("0", BackendServer.store().user(me).aliStatus);
            assertEquals("", BackendServer.store().user(me).aliAccountNumber);
        }
        zfb.pause().stop().destroy();
        accounts.get().finish();
        mine.get().finish();
    }

    /**
     * The payout screen of a user who, asked by the withdrawal's checks in turn, has been verified
     * (the verifier stand-in refuses, so the verification service's answer is set in the store),
     * has signed the bank e-sign and has bound an Alipay account after the SMS check.
     */
    private ActivityController<PayOutActivity> readyForPayout(String signPhone, String aliPhone, String idCard) {
        PayCardActivity wallet = openWallet();
        click(wallet.findViewById(R.id.pay_out));
        ActivityController<PayOutActivity> controller = open(wallet);
        PayOutActivity out = controller.get();
        AppRun.until(() -> "50".contentEquals(((TextView) out.findViewById(R.id.pay_card_num)).getText()), 5000);
        String tail = signPhone.substring(7);

        // not verified: withdrawal sends the user to real-name verification
        click(out.findViewById(R.id.ll_tx));
        AppRun.until(() -> AppRun.startedNext(out), 5000);
        assertEquals(AliInditifyActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        synchronized (BackendServer.LOCK) {
            ProfileApi.certify(BackendServer.store().user(me), "张三", idCard);
        }

        // not signed: the bind prompt leads to the bank e-sign form
        click(out.findViewById(R.id.ll_tx));
        click(dialog(out, "applyTixianDialog", null).getDialog().findViewById(R.id.tv_commit));
        ActivityController<Activity> signing = open(out);
        assertTrue(signing.get() instanceof BindAccountActivity);
        View form = AccountTest.page(signing.get(), DindAccountFragment1.class);
        AccountTest.type(form, R.id.edittext_name, "张三");
        AccountTest.type(form, R.id.edittext_number, idCard);
        AccountTest.type(form, R.id.edittext_money_number, "622202000000" + tail);
        AccountTest.type(form, R.id.edittext_phone, signPhone);
        click(form.findViewById(R.id.tv_get_code));
        AppRun.until(() -> BackendServer.lastSmsCode(signPhone) != null, 5000);
        AccountTest.type(form, R.id.edittext_phone_code, BackendServer.lastSmsCode(signPhone));
        click(form.findViewById(R.id.tv_commit));
        AppRun.until(() -> AppRun.startedNext(signing.get()), 5000);
        // the e-sign page opens in the browser; the user signs there and comes back
        Intent browser = shadowOf(signing.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        signing.pause();
        browse(browser.getDataString());
        signing.resume();
        View done = AccountTest.page(signing.get(), DindAccountFragment3.class);
        AppRun.until(() -> ((ViewPager) signing.get().findViewById(R.id.mViewPager)).getCurrentItem() == 1, 5000);
        click(done.findViewById(R.id.tv_xieyi));
        AppRun.until(() -> AppRun.startedNext(signing.get()), 5000);
        Intent contract = shadowOf(signing.get()).getNextStartedActivity();
        assertEquals(XWebViewActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("协议", contract.getStringExtra("title"));
        assertTrue(browse(contract.getStringExtra("url")).contains("622202000000" + tail));
        click(done.findViewById(R.id.tv_commit));
        assertTrue(signing.get().isFinishing());
        signing.pause().stop().destroy();

        // no Alipay account: the prompt leads to binding one after the SMS check
        click(out.findViewById(R.id.ll_tx));
        DialogFragment prompt = dialog(out, "applyTixianDialog", null);
        assertEquals("未绑定支付宝账户", text(prompt.getDialog().getWindow().getDecorView(), R.id.title));
        click(prompt.getDialog().findViewById(R.id.tv_commit));
        ActivityController<Activity> binding = open(out);
        assertTrue(binding.get() instanceof PayAccountActivity);
        View phone = AccountTest.page(binding.get(), AccountFragment.class);
        AccountTest.type(phone, R.id.et_phone, aliPhone);
        click(phone.findViewById(R.id.num));
        // the code's reply hands the phone to the binding step (the intent's userPhone)
        AppRun.until(() -> aliPhone.equals(binding.get().getIntent().getStringExtra("userPhone")), 5000);
        AccountTest.type(phone, R.id.et_num, BackendServer.lastSmsCode(aliPhone));
        click(phone.findViewById(R.id.next));
        View account = AccountTest.page(binding.get(), AccountBindFragment.class);
        AppRun.until(() -> ((ViewPager) binding.get().findViewById(R.id.viewpager)).getCurrentItem() == 1, 5000);
        AccountTest.type(account, R.id.et_phone, "alipay-" + tail + "@example.com");
        AccountTest.type(account, R.id.et_name, "张三");
        click(account.findViewById(R.id.next));
        AppRun.until(() -> ((ViewPager) binding.get().findViewById(R.id.viewpager)).getCurrentItem() == 2, 5000);
        click(AccountTest.page(binding.get(), AccountBind1Fragment.class).findViewById(R.id.next));
        assertTrue(binding.get().isFinishing());
        binding.pause().stop().destroy();
        synchronized (BackendServer.LOCK) {
            User u = BackendServer.store().user(me);
            assertEquals("1", u.aliStatus);
            assertEquals("alipay-" + tail + "@example.com", u.aliAccountNumber);
            assertEquals("张三", u.aliRealName);
        }
        // back on the payout screen, which reloads the user on resuming; a pull-down reloads it too
        // and shows when the reload has come back
        controller.pause().resume();
        SmartRefreshLayout refresh = out.findViewById(R.id.refreshLayout);
        AppRun.until(() -> refresh.getState() == RefreshState.None, 5000);
        assertTrue(refresh.autoRefresh());
        AppRun.until(() -> refresh.getState() == RefreshState.None, 5000);
        return controller;
    }

    /** The next activity that {@code from} started, created and resumed, with its lifecycle handle. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
            AppRun.until(() -> true, 200);
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog shown under the tag (a new one, if {@code not} is the one shown before). */
    private static DialogFragment dialog(Activity activity, String tag, DialogFragment not) {
        AppRun.until(() -> {
            DialogFragment d = (DialogFragment) AppRun.fragment(activity, tag);
            return d != null && d != not && d.getDialog() != null;
        }, 5000);
        return (DialogFragment) AppRun.fragment(activity, tag);
    }

    /** A tap on a view whose screen takes taps at any pace, then the answers it waits for. */
    private static void click(View view) {
        view.performClick();
        AppRun.until(() -> true, 100);
    }

    /** What a browser shows for the page: the stand-in's HTML. */
    private static String browse(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView.ViewHolder bind(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
