package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okpay.activity.PayCardActivity;
import com.ok100.okpay.activity.PayCenterActivity;
import com.ok100.okpay.activity.PayOutActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.utils.SharePreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.BackendServer;
import standin.backend.User;
import standin.backend.WalletApi;

/** J46 to J48: the wallet from the profile tab, recharge by WeChat and Alipay, exchange. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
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
        // MyFragment drops a tap within a second (wall clock) of the last one
        long calm = System.currentTimeMillis() + 1100;
        AppRun.until(() -> System.currentTimeMillis() > calm, 3000);
        main.myFragment.getView().findViewById(R.id.ll_coin).performClick();
        PayCardActivity wallet = (PayCardActivity) AppRun.follow(main);
        AppRun.until(() -> "120".contentEquals(((TextView) wallet.findViewById(R.id.tv_my_money)).getText()), 5000);
        return wallet;
    }

    @Test
    public void j46WalletShowsTheBalances() {
        PayCardActivity wallet = openWallet();
        assertEquals("50", ((TextView) wallet.findViewById(R.id.pay_cash_num)).getText().toString());
    }

    @Test
    public void j47RechargeByWechatAndAlipayEndUnpaidAndShowInTheHistory() {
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

    @Test
    public void j48ExchangeMovesEarningsToCoins() {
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
