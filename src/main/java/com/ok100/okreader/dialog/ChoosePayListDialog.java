/*
 * A recharge dialog. It loads preset amounts into a three-column grid and shows the user's
 * balance. The user picks a preset or types a custom amount, then chooses WeChat (payType 1) or
 * Alipay (payType 2, the default). On commit it first fetches a token, then creates an order on
 * the server, launches the payment SDK, and finally asks the server for the order's status. Three
 * fields steer commit: payid is the selected preset id (-1 when none), isCustomPay is true once
 * the amount field gains focus, and payType is the chosen channel. The status result goes to
 * PayStateListener.paySuccess, after which the dialog dismisses itself.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChoosePayMoneyAdapter;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.AndroidListBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliCustomBean;
import com.ok100.okreader.model.bean.my.CreateOrderBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.PayStatusBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.AliPayUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.view.BaseDialog;
import com.ok100.okreader.wxapi.WXPayEntryActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("ValidFragment")
public class ChoosePayListDialog extends BaseDialog implements View.OnClickListener {


    private RecyclerView recycleview_moneylist;
    private RelativeLayout rl_all, rl_pay_all, rl_weixin, rl_zhifubao;
    private LinearLayout linearLayout_pay1, llLiwuAllSend;
    private ImageView iv_zhifubao_gou, iv_weixin_gou;
    private TextView tv_commit, tv_miaobi;

    private EditText edittext;

    private Context context;
    private String playId;

    ChoosePayMoneyAdapter choosePayMoneyAdapter;

    /**
     * Picks the commit path. It is set true when the amount field gains focus and false when a
     * preset is tapped, so the last of those two actions wins.
     */
    private boolean isCustomPay = false;
    private PayStateListener payStateListener;

    public void setPayStateListener(PayStateListener payStateListener) {
        this.payStateListener = payStateListener;
    }

    public ChoosePayListDialog(Context context, String playId) {
        this.context = context;
        this.playId = playId;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        recycleview_moneylist = rootView.findViewById(R.id.recycleview_moneylist);
        rl_all = rootView.findViewById(R.id.rl_all);
        edittext = rootView.findViewById(R.id.edittext);
        rl_pay_all = rootView.findViewById(R.id.rl_pay_all);
        rl_weixin = rootView.findViewById(R.id.rl_weixin);
        rl_zhifubao = rootView.findViewById(R.id.rl_zhifubao);
        linearLayout_pay1 = rootView.findViewById(R.id.linearLayout_pay1);
        iv_zhifubao_gou = rootView.findViewById(R.id.iv_zhifubao_gou);
        iv_weixin_gou = rootView.findViewById(R.id.iv_weixin_gou);
        tv_commit = rootView.findViewById(R.id.tv_commit);
        tv_miaobi = rootView.findViewById(R.id.tv_miaobi);
        Integer balance = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserBalance", 0);

        rl_all.setOnClickListener(this);
        linearLayout_pay1.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        choosePayMoneyAdapter = new ChoosePayMoneyAdapter(context);
        // Presets are laid out three per row, top to bottom.
        recycleview_moneylist.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        recycleview_moneylist.setAdapter(choosePayMoneyAdapter);
        choosePayMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a preset stores its id and marks it chosen in the adapter. Clearing
                // focus from the amount field fires the focus listener with hasFocus false, which
                // changes nothing. Resetting isCustomPay sends the next commit down the preset
                // path, even though any typed text stays in the field.
                AndroidListBean.DataBean.ListBean listBean = choosePayMoneyAdapter.getData().get(position);
                payid = listBean.getId();
                choosePayMoneyAdapter.setChoosePosition(position);
                choosePayMoneyAdapter.notifyDataSetChanged();
                edittext.clearFocus();
                isCustomPay = false;
            }
        });

        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the amount field unchecks every preset and switches to the custom path.
                // payid keeps its last value, but commit ignores it while isCustomPay is true.
                if (hasFocus) {
                    for (int i = 0; i < choosePayMoneyAdapter.getData().size(); i++) {
                        AndroidListBean.DataBean.ListBean listBean = choosePayMoneyAdapter.getData().get(i);
                        listBean.setCheck(false);
                    }
                    choosePayMoneyAdapter.notifyDataSetChanged();
                    isCustomPay = true;
                }
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both requests run asynchronously. Until the list arrives the grid is empty and payid
        // stays -1.
        httpANDROIDList();
        httpUserInfo();


    }

    /**
     * Fetches the user's info and shows the balance in tv_miaobi. A non-zero errno or a failed
     * request leaves the text as the layout set it.
     */
    private void httpUserInfo() {
        RemoteRepository.getInstance()
                .getApi()
                .getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfoBean response) {
                        if (response.getErrno() == 0) {
                            tv_miaobi.setText("竹子：" + response.getData().getUserAndroidBalance());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onClick(View view) {

        // Tapping rl_all closes the dialog. The two channel rows update payType and swap the check
        // mark and the blue/gray border, so only one channel shows as selected at a time.
        switch (view.getId()) {
            case R.id.rl_all:
                dismiss();
                break;
            case R.id.rl_weixin:
                payType = 1;
                iv_weixin_gou.setVisibility(View.VISIBLE);
                iv_zhifubao_gou.setVisibility(View.GONE);
                rl_zhifubao.setBackgroundResource(R.drawable.shape_line_gray_choosemoney);
                rl_weixin.setBackgroundResource(R.drawable.shape_line_blue_choosemoney);
                break;
            case R.id.rl_zhifubao:
                payType = 2;
                iv_weixin_gou.setVisibility(View.GONE);
                iv_zhifubao_gou.setVisibility(View.VISIBLE);
                rl_zhifubao.setBackgroundResource(R.drawable.shape_line_blue_choosemoney);
                rl_weixin.setBackgroundResource(R.drawable.shape_line_gray_choosemoney);
                break;
            case R.id.tv_commit:
                // For a custom amount only the text length is checked, and the text is sent as
                // typed, without parsing. For example, "5" is rejected with the minimum-amount
                // toast, while "10" or "50" is accepted.
                if (isCustomPay){
                    String customMoney = edittext.getText().toString();
                    if (TextUtils.isEmpty(customMoney) || customMoney.length() < 2){
                        Toast.makeText(getActivity(), "最小充值金额为10元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The order is created only inside the token callback's success. A failed
                    // token request does nothing, and the dialog stays open.
                    if (payType == 1) {
                        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                            @Override
                            public void success(DefultBean defultBean) {
                                httpCreateOrderWxCustom(customMoney);
                            }

                            @Override
                            public void fail() {
                            }
                        }).httpGetToken();
                    } else {
                        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                            @Override
                            public void success(DefultBean defultBean) {
                                httpCreateOrderAliCustom(customMoney);
                            }

                            @Override
                            public void fail() {
                            }
                        }).httpGetToken();
                    }
                    // Returning here keeps the preset path below from also running.
                    return;
                }
                // payid is -1 only when the preset list came back empty, has not loaded yet, or
                // failed to load.
                if (payid == -1) {
                    Toast.makeText(getActivity(), "请选择充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payType == 1) {
                    new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                        @Override
                        public void success(DefultBean defultBean) {
                            // The preset id is sent as a decimal string, e.g. id 3 becomes "3".
                            httpCreateOrder(payid + "");
                        }

                        @Override
                        public void fail() {
                        }
                    }).httpGetToken();
                } else {
                    new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                        @Override
                        public void success(DefultBean defultBean) {
                            httpCreateOrderAli(payid + "");
                        }

                        @Override
                        public void fail() {
                        }
                    }).httpGetToken();
                }
                break;
        }

    }


    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_pay_choose_list;
    }

    /**
     * -1 means no preset is selected. httpANDROIDList sets it to the first item's id, so a commit
     * without tapping anything pays for the first preset.
     */
    long payid = -1;
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    private int payType = 2;// 1 微信 2阿里


    /**
     * Loads the preset amounts into the adapter, replacing any earlier data, and preselects the
     * first one by id.
     */
    private void httpANDROIDList() {
        RemoteRepository.getInstance()
                .getApi()
                .getANDROIDList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AndroidListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AndroidListBean response) {
                        if (response.getErrno() == 0) {
                            List<AndroidListBean.DataBean.ListBean> lists = response.getData().getList();
                            choosePayMoneyAdapter.setNewData(lists);
                            // An empty list leaves payid at -1, so a preset commit then shows the
                            // choose-amount toast.
                            if (lists.size() != 0) {
                                payid = lists.get(0).getId();
                            }
                        } else {
                            // The server's error message is shown as is. Network or mapping errors
                            // from MyFunction reach onError and are only logged.
                            Toast.makeText(context, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Creates a WeChat order for a preset id. When errno is 0, the returned order data goes
     * straight to the WeChat SDK.
     */
    private void httpCreateOrder(String value) {
        RemoteRepository.getInstance()
                .getApi()
                .createOrder(value)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        if (response.getErrno() == 0) {
                            weixinPay(response);
                        } else {
                            Toast.makeText(context, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The SDK's success and failure callbacks both query the server by order id, so the toast and
     * the listener call depend on the server's status rather than on what the SDK reported.
     */
    private void weixinPay(CreateOrderBean response) {
        WXPayEntryActivity.payWx(context, response.getData(), new WXPayEntryActivity.WxpayCallback() {
            @Override
            public void success() {
                httpGetOrderWx(response.getData().getOrderId());
            }

            @Override
            public void fail(int code) {
                httpGetOrderWx(response.getData().getOrderId());
            }
        });
    }

    /**
     * Asks the server whether the WeChat order was paid and shows a success or failure toast to
     * match.
     */
    private void httpGetOrderWx(String value) {
        RemoteRepository.getInstance()
                .getApi()
                .getOrderWx(value)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PayStatusBean response) {
                        if (response.getErrno() == 0) {
                            if (response.getData().isPayStatus()) {
                                Toast.makeText(App.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(App.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            }
                            // paySuccess is invoked after either toast, and the dialog dismisses
                            // only when a listener is set. dismiss sits in a try block, so any
                            // exception it throws is swallowed.
                            if (payStateListener != null) {
                                payStateListener.paySuccess();
                                try {
                                    dismiss();
                                }catch (Exception e){
                                }
                            }
                        } else {
                            Toast.makeText(App.getContext(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Callback through which the caller learns that an order-status query has finished.
     */
    public interface PayStateListener {
        void paySuccess();

        void payFail();
    }


    /**
     * Creates an Alipay order for a preset id. The response carries the string the Alipay SDK
     * needs and the server order id used later for the status query.
     */
    private void httpCreateOrderAli(String value) {
        RemoteRepository.getInstance()
                .getApi()
                .createOrderAli(value)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderAliBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderAliBean response) {
                        if (response.getErrno() == 0) {
                            alipay(response.getData().getOrderStr(), response.getData().getOrderId() + "");
                        } else {
                            Toast.makeText(context, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The first parameter is the order string given to the SDK's payV2, and the second is the
     * server order id. Whatever result the SDK reports, payFinish always queries the server.
     */
    public void alipay(String orderId, final String orderid) {
        new AliPayUtils(getActivity(), new AliPayUtils.AliPayCallback() {
            @Override
            public void payFinish(String result) {
                httpGetOrderAli(orderid);
            }
        }).payV2(orderId);
    }


    /**
     * The Alipay counterpart of httpGetOrderWx. Here the whole success handler sits in a try
     * block, so an exception from the response or from dismiss is swallowed, and the toasts
     * already shown stay as they are.
     */
    private void httpGetOrderAli(String value) {
        RemoteRepository.getInstance()
                .getApi()
                .getOrderAli(value)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PayStatusBean response) {
                        try {
                            if (response.getErrno() == 0) {
                                if (response.getData().isPayStatus()) {
                                    Toast.makeText(App.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(App.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                                }
                                // As on the WeChat path, paySuccess runs whether the status is
                                // true or false, followed by dismiss.
                                if (payStateListener != null) {
                                    payStateListener.paySuccess();
                                    dismiss();
                                }

                            } else {
                                Toast.makeText(App.getContext(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Creates an Alipay order for a custom amount. The typed text is posted as a JSON string
     * property, e.g. typing 50 sends {"money":"50"}. The response is then used just like a preset
     * Alipay order.
     */
    private void httpCreateOrderAliCustom(String money) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", money);
        // The charset is included in the media type so the body is sent as UTF-8 JSON.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
                .createOrderByAliForApp(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderAliCustomBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderAliCustomBean response) {
                        if (response.getErrno() == 0) {
                            alipay(response.getData().getOrderStr(), response.getData().getOrderId() + "");
                        } else {
                            Toast.makeText(getActivity(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Creates a WeChat order for a custom amount with the same JSON body as the Alipay variant.
     * Its response has the same type as a preset WeChat order, so it reuses weixinPay and the same
     * status query.
     */
    private void httpCreateOrderWxCustom(String money) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", money);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
                .createOrderByWxForApp(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderBean response) {
                        // Errors here are toasted against getActivity() rather than the stored
                        // context.
                        if (response.getErrno() == 0) {
                            weixinPay(response);
                        } else {
                            Toast.makeText(getActivity(), response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }




}
