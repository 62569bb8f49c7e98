/*
 * Runs the recharge screen. It shows the user's balance, a server-loaded list of preset top-up
 * amounts and a choice of two payment channels, and it also accepts a typed custom amount. The
 * `check` box decides the mode: focusing the text field turns custom mode on, and tapping a preset
 * turns it off. Pressing `pay_bt` records the amount in `payid` or `customMoney` and opens a
 * confirmation panel. `tv_goto_pay` then requests a token, creates an order for the chosen
 * channel, hands it to the WeChat or Alipay SDK helper, and asks the server for the final order
 * status.
 */
package com.ok100.okpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChoosePayListAdapter;
import com.ok100.okreader.adapter.MoneyLIstAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.AndroidListBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliCustomBean;
import com.ok100.okreader.model.bean.my.CreateOrderBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.PayStatusBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.AliPayUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 充值中心
 */
public class PayCenterActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.recycleview_paylist)
    RecyclerView recycleviewPaylist;
    /**
     * Adapter for the payment-channel list; it shows the same `defultGridViewBeans` list that the
     * click handlers change in place.
     */
    ChoosePayListAdapter choosePayListAdapter;
    /**
     * Payment-channel options. Exactly one has `isClick()` true, and `tv_goto_pay` uses that one
     * to choose a channel; Alipay sits at index 0 and is selected at start.
     */
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    @BindView(R.id.pay_bt)
    TextView pay_bt;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.pay_num)
    TextView pay_num;
    @BindView(R.id.relativelayout_title)
    RelativeLayout relativelayoutTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    /**
     * Backdrop of the confirmation panel; `pay_bt` shows it, and tapping it or either close icon
     * hides it again.
     */
    @BindView(R.id.rl_pay_all)
    RelativeLayout rlPayAll;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.edittext)
    EditText edittext;
    /**
     * Mode switch: checked means the typed amount in `edittext` is used, unchecked means the
     * preset at index `p` is used.
     */
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.linearLayout_pay2)
    LinearLayout linearLayoutPay2;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.iv_pay_back)
    ImageView ivPayBack;
    private MoneyLIstAdapter moneyLIstAdapter;
    /**
     * Preset amounts from the server. At most one entry is checked, and it mirrors the `p` index.
     */
    ArrayList<AndroidListBean.DataBean.ListBean> paylist = new ArrayList<>();
    /**
     * Index into `paylist` of the chosen preset; set back to 0 each time the list reloads.
     */
    int p = 0;
    /**
     * Server id of the chosen preset. It is assigned only in the non-custom branch of `pay_bt` and
     * then sent as a string by `httpCreateOrder` or `httpCreateOrderAli`.
     */
    long payid;

    /**
     * Typed amount, captured only when `pay_bt` passes its length check; both custom order
     * requests send this value, not the live text field.
     */
    String customMoney;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getContentId() {
        return R.layout.activity_pay_center;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * Sets up both lists, the channel defaults, the refresh hook and the listeners that keep
     * preset mode and custom mode exclusive, then starts the user-info request.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is used; paging is off because the preset list arrives in one
        // response.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        moneyLIstAdapter = new MoneyLIstAdapter(this);
        recycleview.setAdapter(moneyLIstAdapter);


        choosePayListAdapter = new ChoosePayListAdapter(this);
        recycleviewPaylist.setLayoutManager(new LinearLayoutManager(this));
        recycleviewPaylist.setAdapter(choosePayListAdapter);

        // The WeChat option is built unselected and added second, so the default channel is Alipay
        // at index 0.
        DefultGridViewBean defultGridViewBean = new DefultGridViewBean();
        defultGridViewBean.setTitle("微信");
        defultGridViewBean.setClick(false);

        DefultGridViewBean defultGridViewBean2 = new DefultGridViewBean();
        defultGridViewBean2.setTitle("支付宝");
        defultGridViewBean2.setClick(true);
        defultGridViewBeans.add(defultGridViewBean2);
        defultGridViewBeans.add(defultGridViewBean);
        choosePayListAdapter.setNewData(defultGridViewBeans);
        choosePayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: clear every flag, then set the tapped one. The list therefore
                // always has exactly one selected channel for `tv_goto_pay` to find.
                for (int i = 0; i < defultGridViewBeans.size(); i++) {
                    defultGridViewBeans.get(i).setClick(false);
                }
                defultGridViewBeans.get(position).setClick(true);

                choosePayListAdapter.notifyDataSetChanged();
            }
        });
        // Balance, name and avatar load once here; pull-to-refresh does not reload them.
        httpUserInfo();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads only the preset list, which also resets the selection to index
                // 0.
                httpANDROIDList();
            }
        });

        moneyLIstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-selection pattern as the channels. It also updates the "actual
                // payment" label and `p`.
                for (int i = 0; i < paylist.size(); i++) {
                    paylist.get(i).setCheck(false);
                }
                paylist.get(position).setCheck(true);
                pay_num.setText("实付：" + paylist.get(position).getSchemeName());
                moneyLIstAdapter.notifyDataSetChanged();
                p = position;
                // Tapping a preset leaves custom mode, so `pay_bt` and `tv_goto_pay` use `payid`
                // rather than `customMoney`.
                check.setChecked(false);
            }
        });
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Acts only when focus is gained. When `hideKeyboard` clears focus, this listener
                // is called with false and changes nothing, so custom mode stays on after the
                // keyboard closes.
                if (b) {
                    for (int i = 0; i < paylist.size(); i++) {
                        paylist.get(i).setCheck(false);
                    }
                    moneyLIstAdapter.notifyDataSetChanged();
                    check.setChecked(true);
                }
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label shows the raw text as typed, with no check; amount validation happens
                // only in `pay_bt`.
                pay_num.setText("实付：" + editable.toString());
            }
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // First load of the preset list; the same request also serves pull-to-refresh.
        httpANDROIDList();


    }

    /**
     * Fetches the preset top-up options on an IO thread and applies them on the main thread,
     * replacing `paylist` and selecting its first entry.
     */
    private void httpANDROIDList() {
        RemoteRepository.getInstance().getApi().getANDROIDList()
                .map(new MyFunction<AndroidListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AndroidListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AndroidListBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        // `errno` 0 means success; any other value shows the server's `errmsg` as
                        // a toast.
                        if (errno == 0) {
                            try {


                                // Clears and refills in place so `paylist` stays the same instance
                                // the click handlers index into.
                                paylist.clear();
                                paylist.addAll(bean.getData().getList());
                                // An empty list makes `get(0)` throw. The catch block then
                                // swallows the exception and skips the label and adapter updates,
                                // but the refresh indicator is still finished below.
                                paylist.get(0).setCheck(true);
                                p = 0;
                                pay_num.setText("实付：" + paylist.get(0).getSchemeName());

                                // The adapter receives `paylist` itself, so the `setCheck` calls
                                // in the click listeners change its rows directly before
                                // `notifyDataSetChanged`.
                                moneyLIstAdapter.setNewData(paylist);
                            } catch (Exception e) {

                            }

                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                        // Reached on both the success branch and the error-code branch; `onError`
                        // does not call it.
                        refreshLayout.finishRefresh(true);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }


    /**
     * One ButterKnife handler for all clickable views on this screen, dispatched by view id.
     */
    @OnClick({R.id.tv_goto_pay, R.id.tv_pay_histroy, R.id.iv_back, R.id.pay_bt, R.id.iv_pay_close, R.id.iv_pay_back, R.id.tv_buy_money, R.id.tv_get_money, R.id.rl_pay_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_pay:
                //充值
                for (int i = 0; i < defultGridViewBeans.size(); i++) {
                    if (defultGridViewBeans.get(i).isClick()) {
                        if (defultGridViewBeans.get(i).getTitle().equals("微信")) {
                            // Order creation starts only from the `success` callback of the token
                            // request; `fail` does nothing.
                            new HttpGetTokenUtil(PayCenterActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    // Custom mode sends `customMoney`, otherwise `payid`. Both are
                                    // read here as they stood after the last `pay_bt` press, not
                                    // re-read from the views.
                                    if (check.isChecked()) {
                                        httpCreateOrderWxCustom(customMoney);
                                    } else {
                                        //微信支付
                                        httpCreateOrder(payid + "");
                                    }

                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();

                        } else {

                            new HttpGetTokenUtil(PayCenterActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    if (check.isChecked()) {
                                        httpCreateOrderAliCustom(customMoney);
                                    } else {
                                        //支付宝支付
                                        httpCreateOrderAli(payid + "");
                                    }

                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();


                        }
                    }
                }
                break;
            // Opens the payment history screen; nothing on this screen changes.
            case R.id.tv_pay_histroy:
                Intent intent = new Intent(PayCenterActivity.this, PayHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Checks the amount and opens the confirmation panel. This is the only place that
            // assigns `customMoney` and `payid`.
            case R.id.pay_bt:
                if (check.isChecked()) {
                    customMoney = edittext.getText().toString();
                    if (TextUtils.isEmpty(customMoney)) {
                        Toast.makeText(PayCenterActivity.this, "最小充值金额为10元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The minimum is checked by length, not value: "9" is rejected, while "10" or
                    // "25" passes because it has two or more characters.
                    if (customMoney.length() < 2) {
                        Toast.makeText(PayCenterActivity.this, "最小充值金额为10元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    linearLayoutPay2.setVisibility(View.VISIBLE);
                    rlPayAll.setVisibility(View.VISIBLE);

                    tvBuyMoney.setText(customMoney);
                    // The reward is shown by adding the character "0" to the typed text, so an
                    // entry of "25" shows "（得到250竹子）", ten times the number entered.
                    tvGetMoney.setText("（得到" + customMoney + "0竹子）");

                } else {
                    // Stops without showing anything when `p` is outside the adapter's data, for
                    // example when the preset list is still empty.
                    if (p >= moneyLIstAdapter.getData().size()) {
                        return;
                    }
                    linearLayoutPay2.setVisibility(View.VISIBLE);
                    rlPayAll.setVisibility(View.VISIBLE);
                    // Reads from the adapter's data, which is `paylist`, at the index `p` set by
                    // the last preset tap or list load.
                    payid = moneyLIstAdapter.getData().get(p).getId();
                    tvBuyMoney.setText(moneyLIstAdapter.getData().get(p).getSchemeName());
                    tvGetMoney.setText("（得到" + moneyLIstAdapter.getData().get(p).getSchemeIntegral() + "竹子）");
                }

                break;
            case R.id.iv_pay_close:
                // The close icon, the back icon and the backdrop all hide the panel; none of them
                // clears `payid` or `customMoney`.
                rlPayAll.setVisibility(View.GONE);


                break;
            case R.id.iv_pay_back:
                rlPayAll.setVisibility(View.GONE);

                break;
            case R.id.rl_pay_all:
                rlPayAll.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Creates a WeChat order for a preset id and, when `errno` is 0, passes the response to
     * `weixinPay`.
     */
    private void httpCreateOrder(String id) {
        RemoteRepository.getInstance().getApi().createOrder(id)
                .map(new MyFunction<CreateOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        if (errno == 0) {
                            weixinPay(bean);
                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param createOrderBean 下单结果
     */
    private void weixinPay(CreateOrderBean createOrderBean) {
        // The success and failure callbacks both query the server for the order status, so the
        // server's answer decides the message shown, not the SDK result.
        WXPayEntryActivity.payWx(PayCenterActivity.this, createOrderBean.getData(), new WXPayEntryActivity.WxpayCallback() {
            @Override
            public void success() {
                //支付成功
                httpGetOrderWx(createOrderBean.getData().getOrderId());
            }

            @Override
            public void fail(int i) {
                //取消支付或者支付失败
                httpGetOrderWx(createOrderBean.getData().getOrderId());
            }
        });
    }

    /**
     * Starts the Alipay SDK with the signed order string `data`; whatever status string comes
     * back, the server is then asked about `orderid`.
     */
    public void alipay(String data, String orderid) {
        AliPayUtils aliPayUtils = new AliPayUtils(PayCenterActivity.this, new AliPayUtils.AliPayCallback() {
            @Override
            public void payFinish(String status) {

                httpGetOrderAli(orderid);
            }
        });
        aliPayUtils.payV2(data);
    }

    /**
     * Creates an Alipay order for a preset id; on `errno` 0 it starts payment with the returned
     * order string and order id.
     */
    private void httpCreateOrderAli(String id) {
        RemoteRepository.getInstance().getApi().createOrderAli(id)
                .map(new MyFunction<CreateOrderAliBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderAliBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderAliBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        if (errno == 0) {
                            // The order id is turned into a string with `+ ""` because `alipay`
                            // and the status query take a string.
                            alipay(bean.getData().getOrderStr(), bean.getData().getOrderId() + "");
                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Asks the server whether the Alipay order was paid; a paid order shows success and closes
     * this screen.
     */
    private void httpGetOrderAli(String orderId) {
        RemoteRepository.getInstance().getApi().getOrderAli(orderId)
                .map(new MyFunction<PayStatusBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PayStatusBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        if (errno == 0) {
                            // An unpaid status only shows "支付完成" and keeps the screen open, so the
                            // user can try again.
                            if (bean.getData().isPayStatus()) {
                                Toast.makeText(PayCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(PayCenterActivity.this, "支付完成", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Asks the server whether the WeChat order was paid; called from both WeChat SDK callbacks.
     */
    private void httpGetOrderWx(String orderId) {
        RemoteRepository.getInstance().getApi().getOrderWx(orderId)
                .map(new MyFunction<PayStatusBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PayStatusBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        if (errno == 0) {

                            // Only a confirmed payment closes the screen; otherwise "支付失败" is
                            // shown and the screen stays open.
                            if (bean.getData().isPayStatus()) {
                                Toast.makeText(PayCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(PayCenterActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Loads the balance, user name and avatar for the header.
     */
    private void httpUserInfo() {
        RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        if (errno == 0) {

                            // The `"" +` turns the balance into text for `setText`.
                            tvMyMoney.setText("" + bean.getData().getUserAndroidBalance());
                            tvName.setText(bean.getData().getUserName());
                            // Crops the avatar to a circle and caches it on disk and in memory, so
                            // repeat visits can skip the download.
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);
                            Glide.with(PayCenterActivity.this).load(bean.getData().getUserLogo()).apply(options).into(iv_head);

                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the `@BindView` fields and `@OnClick` handler to this activity's views.
        ButterKnife.bind(this);

    }


    /**
     * The presenter's view callbacks are left empty; this screen gets its data through its own
     * `RemoteRepository` requests.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    /**
     * Creates an Alipay order for a custom amount. The body is JSON with the amount as a string
     * property, for example {"money":"25"}.
     */
    private void httpCreateOrderAliCustom(String money) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", money);
        // Sent as a JSON request body with UTF-8 charset rather than as a form field, unlike the
        // preset-order calls, which pass only an id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createOrderByAliForApp(body)
                .map(new MyFunction<CreateOrderAliCustomBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderAliCustomBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderAliCustomBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        if (errno == 0) {
                            alipay(bean.getData().getOrderStr(), bean.getData().getOrderId() + "");
                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Custom-amount version of `httpCreateOrder`. It posts the same kind of JSON body and, on
     * `errno` 0, hands the response to `weixinPay`.
     */
    private void httpCreateOrderWxCustom(String money) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", money);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createOrderByWxForApp(body)
                .map(new MyFunction<CreateOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        String errmsg = bean.getErrmsg();
                        int errno = bean.getErrno();
                        if (errno == 0) {
                            weixinPay(bean);
                        } else {
                            Toast.makeText(PayCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }


    //使用dispatchTouchEvent解决点击空白隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on the first touch of a gesture, and always passes the event on below so
        // normal touch handling continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            // `getCurrentFocus` may return null. `isShouldHideKeyboard` returns false for null
            // because null is not an `EditText`, so `v` is never dereferenced in that case.
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * arg:  v
     * arg:  event
     * return:  boolean
     * 方法说明: 判断用户点击的如果不是edittext，则隐藏键盘
     **/
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused `EditText` can trigger hiding; any other focused view, or none, leaves
        // the keyboard as it is.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            // Fills `l` with the field's top-left corner in window coordinates, the same
            // coordinate space as the activity-level touch event.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict. With left 100, top 400, width 300 and height 80, a touch at
            // (250, 440) is inside and keeps the keyboard open, while (100, 440) or (50, 440)
            // counts as outside and hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * arg:  token
     * return:  void
     * 方法说明: 隐藏键盘，清除焦点。
     **/
    private void hideKeyboard(IBinder token) {
        // Focus is cleared even when `token` is null. The focus listener then receives false and
        // leaves custom mode as it is.
        edittext.clearFocus();
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // `HIDE_NOT_ALWAYS` is passed as the hide flag for this call.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
}
