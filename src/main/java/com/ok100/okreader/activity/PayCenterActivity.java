/*
 * Shows a recharge screen with two lists. The first holds purchasable schemes loaded from the
 * server; the second holds a fixed two-entry list of payment methods. Tapping a scheme stores its
 * id in payid and opens the payment panel rlPayAll. Tapping the confirm button runs a token
 * request, then creates an order through the endpoint for the chosen method and hands it to that
 * method's SDK. When the SDK returns, the order id is sent back to the server and the recorded
 * paid status is shown as a toast. Every request runs on the io scheduler and delivers on the main
 * thread; request errors are only logged.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okpay.activity.PayHistoryActivity;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChoosePayListAdapter;
import com.ok100.okreader.adapter.MoneyLIstAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.AndroidListBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliBean;
import com.ok100.okreader.model.bean.my.CreateOrderBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.PayStatusBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.AliPayUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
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

/**
 * Implements BookShelfContract.View only to satisfy the base class. Its own data comes from direct
 * RemoteRepository calls, not from the presenter.
 */
public class PayCenterActivity
        extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.relativelayout_title)
    RelativeLayout relativelayoutTitle;
    /**
     * Holds the scheme list; its click positions index straight into getData(), so the panel
     * always reflects the list currently shown.
     */
    private MoneyLIstAdapter moneyLIstAdapter;
    @BindView(R.id.iv_pay_back)
    ImageView ivPayBack;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.recycleview_paylist)
    RecyclerView recycleviewPaylist;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.linearLayout_pay2)
    LinearLayout linearLayoutPay2;
    @BindView(R.id.rl_pay_all)
    RelativeLayout rlPayAll;
    /**
     * Renders defultGridViewBeans; the chosen payment method is kept as the isClick flag on those
     * beans, not inside the adapter.
     */
    ChoosePayListAdapter choosePayListAdapter;
    /**
     * The same list instance is passed to setNewData, so flags set by the item click listener are
     * seen both by the adapter when it redraws and by the tv_goto_pay handler.
     */
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    /**
     * Id of the most recently tapped scheme; it stays 0 until a scheme is tapped and is sent as a
     * decimal string when an order is created.
     */
    long payid;

    @Override
    protected int getContentId() {
        return R.layout.activity_pay_center;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(PayCenterActivity.this, true);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is turned off, so the list only changes by pull-to-refresh, which replaces it
        // whole.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        moneyLIstAdapter = new MoneyLIstAdapter(this);
        recycleview.setAdapter(moneyLIstAdapter);

        choosePayListAdapter = new ChoosePayListAdapter(this);
        recycleviewPaylist.setLayoutManager(new LinearLayoutManager(PayCenterActivity.this));
        recycleviewPaylist.setAdapter(choosePayListAdapter);
        // Both methods start unselected, so pressing confirm before choosing one finds no flagged
        // bean and sends nothing.
        DefultGridViewBean defultGridViewBean1 = new DefultGridViewBean();
        defultGridViewBean1.setTitle("微信");
        defultGridViewBean1.setClick(false);
        DefultGridViewBean defultGridViewBean2 = new DefultGridViewBean();
        defultGridViewBean2.setTitle("支付宝");
        defultGridViewBean2.setClick(false);
        defultGridViewBeans.add(defultGridViewBean1);
        defultGridViewBeans.add(defultGridViewBean2);
        choosePayListAdapter.setNewData(defultGridViewBeans);
        choosePayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: clear every flag, then set the tapped one. Tapping position 1
                // after position 0 leaves the flags as [false, true].
                for (int i = 0; i < defultGridViewBeans.size(); i++) {
                    defultGridViewBeans.get(i).setClick(false);
                }
                defultGridViewBeans.get(position).setClick(true);
                // A full refresh is needed because two rows change, the old choice and the new
                // one.
                choosePayListAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-fetches the scheme list; the result replaces the adapter data in
                // httpANDROIDList.
                httpANDROIDList();
            }
        });
        moneyLIstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening the panel and storing payid happen together, so the confirm button
                // always works with the scheme whose name is shown. A scheme with integral 100
                // shows the text "（得到100喵币）".
                rlPayAll.setVisibility(View.VISIBLE);
                payid = moneyLIstAdapter.getData().get(position).getId();
                tvBuyMoney.setText(moneyLIstAdapter.getData().get(position).getSchemeName());
                tvGetMoney.setText("（得到" + moneyLIstAdapter.getData().get(position).getSchemeIntegral() + "喵币）");
            }
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Initial load of the scheme list once the widgets are set up.
        httpANDROIDList();
    }

    /**
     * Fetches the scheme list. Errno 0 replaces the adapter data with data.list; any other errno
     * shows errmsg in a toast. A transport error is only logged, so the list keeps its old
     * contents.
     */
    private void httpANDROIDList() {
        RemoteRepository.getInstance().getApi().getANDROIDList()
                .map(androidListBean -> androidListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AndroidListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AndroidListBean androidListBean) {
                        // Errno 0 is the success code checked by every response handler in this
                        // class.
                        if (androidListBean.getErrno() == 0) {
                            List<AndroidListBean.DataBean.ListBean> list = androidListBean.getData().getList();
                            moneyLIstAdapter.setNewData(list);
                        } else {
                            Toast.makeText(PayCenterActivity.this, androidListBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * One handler for every bound view, dispatched on the view id; the bindings are made in
     * PayCenterActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.rl_pay_all, R.id.iv_pay_close, R.id.tv_goto_pay, R.id.tv_pay_histroy, R.id.iv_pay_back
            ,R.id.linearLayout_pay2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pay_back:
                rlPayAll.setVisibility(View.GONE);
                break;
            case R.id.iv_pay_close:
                rlPayAll.setVisibility(View.GONE);
                break;
            // The inner panel has its own click listener, so a tap on the panel content is
            // consumed here. It does not reach rl_pay_all, which would hide the panel.
            case R.id.linearLayout_pay2:
                break;
            // A tap on the dimmed area outside the inner panel closes it, just as the back and
            // close icons do.
            case R.id.rl_pay_all:
                rlPayAll.setVisibility(View.GONE);
                break;
            case R.id.tv_goto_pay: {
                // Only the flagged bean acts. A title equal to "微信" takes the WeChat order path,
                // and any other flagged title takes the Alipay path.
                for (int i = 0; i < defultGridViewBeans.size(); i++) {
                    if (defultGridViewBeans.get(i).isClick()) {
                        if (defultGridViewBeans.get(i).getTitle().equals("微信")) {
                            // A token request runs first; the order is created only from its
                            // success callback, and fail leaves the panel as it is.
                            new HttpGetTokenUtil(PayCenterActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean bean) {
                                    httpCreateOrder(payid + "");
                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();
                        } else {
                            new HttpGetTokenUtil(PayCenterActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean bean) {
                                    httpCreateOrderAli(payid + "");
                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();
                        }
                    }
                }
            }
            break;
            case R.id.tv_pay_histroy:
                startActivity(new Intent(this, PayHistoryActivity.class));
                break;
        }
    }

    /**
     * Creates a WeChat order for the scheme id. On errno 0 the whole response goes to weixinPay;
     * otherwise errmsg is shown.
     */
    private void httpCreateOrder(String payid) {
        RemoteRepository.getInstance().getApi().createOrder(payid)
                .map(createOrderBean -> createOrderBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CreateOrderBean createOrderBean) {
                        if (createOrderBean.getErrno() == 0) {
                            weixinPay(createOrderBean);
                        } else {
                            Toast.makeText(PayCenterActivity.this, createOrderBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The SDK success and fail callbacks both query the server with the order id, so the final
     * toast shows the status the server has recorded, not the SDK result code.
     */
    private void weixinPay(CreateOrderBean createOrderBean) {
        WXPayEntryActivity.payWx(this, createOrderBean.getData(), new WXPayEntryActivity.WxpayCallback() {
            @Override
            public void success() {
                httpGetOrderWx(createOrderBean.getData().getOrderId());
            }

            @Override
            public void fail(int i) {
                httpGetOrderWx(createOrderBean.getData().getOrderId());
            }
        });
    }

    /**
     * payFinish ignores payResult and always queries the server with orderId, so the outcome shown
     * comes from the server's order status.
     */
    public void alipay(String orderString, String orderId) {
        new AliPayUtils(this, new AliPayUtils.AliPayCallback() {
            @Override
            public void payFinish(String payResult) {
                httpGetOrderAli(orderId);
            }
        }).payV2(orderString);
    }

    /**
     * Creates an Alipay order. The order string from the response goes to the SDK, and the order
     * id is turned into a string for the later status query.
     */
    private void httpCreateOrderAli(String payid) {
        RemoteRepository.getInstance().getApi().createOrderAli(payid)
                .map(createOrderAliBean -> createOrderAliBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderAliBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CreateOrderAliBean createOrderAliBean) {
                        if (createOrderAliBean.getErrno() == 0) {
                            alipay(createOrderAliBean.getData().getOrderStr(), createOrderAliBean.getData().getOrderId() + "");
                        } else {
                            Toast.makeText(PayCenterActivity.this, createOrderAliBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Reads the Alipay order status. Errno 0 with payStatus true shows "支付成功", errno 0 with
     * payStatus false shows "支付失败", and any other errno shows errmsg.
     */
    private void httpGetOrderAli(String orderId) {
        RemoteRepository.getInstance().getApi().getOrderAli(orderId)
                .map(payStatusBean -> payStatusBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PayStatusBean payStatusBean) {
                        if (payStatusBean.getErrno() == 0) {
                            if (payStatusBean.getData().isPayStatus()) {
                                Toast.makeText(PayCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PayCenterActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PayCenterActivity.this, payStatusBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Same status check as httpGetOrderAli, but against the WeChat order endpoint.
     */
    private void httpGetOrderWx(String orderId) {
        RemoteRepository.getInstance().getApi().getOrderWx(orderId)
                .map(payStatusBean -> payStatusBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PayStatusBean payStatusBean) {
                        if (payStatusBean.getErrno() == 0) {
                            if (payStatusBean.getData().isPayStatus()) {
                                Toast.makeText(PayCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PayCenterActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PayCenterActivity.this, payStatusBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The BookShelfContract.View callbacks are left empty; nothing in this screen depends on them.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }
}
