/*
 * Shows the user's balance figures and starts two money flows from them. httpUserInfo loads the
 * user record on every onResume, on pull-to-refresh and after a dialog reports success; it writes
 * three totals to the screen and caches aliStatus in status and divisionBalance in money. Tapping
 * ll_dh opens DuihuanDialog with the cached money. Tapping ll_tx runs getCertifyInfo and then
 * httSignInfoBean, whose answers choose between an identity screen, one of two account-binding
 * dialogs and ApplyTixianDialog. Each request runs on the io scheduler and delivers on the main
 * thread, so its callbacks can touch views directly.
 */
package com.ok100.okpay.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.AliInditifyActivity;
import com.ok100.okreader.activity.BindAccountActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.ApplyTixianDialog;
import com.ok100.okreader.dialog.BdingAccountDialog;
import com.ok100.okreader.dialog.DuihuanDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.CertifySuccessBean;
import com.ok100.okreader.model.bean.my.SignInfoBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayOutActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.pay_card_num)
    TextView payCardNum;
    @BindView(R.id.tv_in_num)
    TextView tvInNum;
    @BindView(R.id.card_title)
    TextView cardTitle;
    @BindView(R.id.cl_paycount)
    ConstraintLayout clPaycount;
    @BindView(R.id.tv_in_name)
    TextView tvInName;
    @BindView(R.id.tv_in_num_all)
    TextView tvInNumAll;
    @BindView(R.id.tv_in_name_all)
    TextView tvInNameAll;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_tx)
    LinearLayout ll_tx;
    @BindView(R.id.iv_pay_more)
    ImageView more;
    /**
     * Division balance as text from the last successful user-info load. It stays "" until a load
     * succeeds, so a dialog opened before then receives an empty amount.
     */
    private String money = "";
    /**
     * aliStatus from the last successful load. httSignInfoBean reads "0" as "no bound account", so
     * this default sends the user to binding until a load says otherwise.
     */
    String status = "0";

    @Override
    protected int getContentId() {
        return R.layout.activity_pay_out;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(PayOutActivity.this, true);
        // Pull-to-refresh only reloads the user record; the indicator is stopped inside
        // httpUserInfo's success callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpUserInfo();
            }
        });
        // The page has no paged list, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * These BookShelfContract.View callbacks do nothing here, because this class never calls the
     * presenter; its data comes from the direct requests below.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }


    /**
     * ButterKnife routes clicks on all four bound ids to this one handler, and the view id picks
     * the action.
     */
    @OnClick({R.id.iv_back, R.id.ll_dh, R.id.ll_tx, R.id.iv_pay_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_dh:
                // The dialog gets the cached balance string; its paySuccess reloads the user
                // record so the shown totals match the server after the action.
                DuihuanDialog dialog2 = new DuihuanDialog(this,money);
                dialog2.setCancelable(true);
                dialog2.setOnOffDialogListener(new DuihuanDialog.ApplyTixianDialogListener() {
                    @Override
                    public void paySuccess(String money) {
                        httpUserInfo();
                    }
                });
                showDialogStateLoss(dialog2, "duihuanDialog");
                break;
            case R.id.ll_tx:
                // No dialog opens directly; the certification check must pass first, and the
                // sign-info answer then picks which dialog appears.
                getCertifyInfo();
                break;
            case R.id.iv_pay_more:
                startActivity(new Intent(PayOutActivity.this, PayMineAccountActivity.class));
                break;
        }
    }

    /**
     * Fallback used when signInfo returns a non-zero errno. It uses BdingAccountDialog mode 0,
     * whose Success opens BindAccountActivity with status "0"; the unbound branch in
     * httSignInfoBean uses mode 1 instead.
     */
    public void showDialog() {
        BdingAccountDialog dialog2 = new BdingAccountDialog(this, 0);
        dialog2.setCancelable(true);
        dialog2.setOnOffDialogListener(new BdingAccountDialog.ApplyTixianDialogListener() {
            @Override
            public void Success() {
                Intent intent = new Intent(PayOutActivity.this, BindAccountActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
            }
        });
        showDialogStateLoss(dialog2, "applyTixianDialog");
    }

    /**
     * Fetches the user record and copies it onto the screen. It is the one place that updates
     * status and money, so every flow that changes the balance calls it again.
     */
    private void httpUserInfo() {
        RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        try {
                            String msg = userInfoBean.getErrmsg();
                            // errno 0 means success. Any other value shows errmsg and keeps the
                            // previous status, money and text views.
                            if (userInfoBean.getErrno() == 0) {
                                status = userInfoBean.getData().getAliStatus();
                                tvInNum.setText(userInfoBean.getData().getPostedTotal() + "");
                                payCardNum.setText(
                                        userInfoBean.getData().getDivisionBalance() + "");
                                tvInNumAll.setText(
                                        userInfoBean.getData().getAccumulativeTotal() + "");
                                // money is built from the same field as payCardNum, so the dialogs
                                // get the figure on screen; the + "" turns the value into its
                                // string form.
                                money = userInfoBean.getData().getDivisionBalance() + "";
                            } else {
                                Toast.makeText(PayOutActivity.this, msg, Toast.LENGTH_SHORT)
                                        .show();
                            }
                            // Runs after both errno outcomes, so the refresh indicator stops once
                            // any response has been handled.
                            refreshLayout.finishRefresh(true);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each return to the screen keeps the totals current after
        // BindAccountActivity, PayAccountActivity or another screen opened from here.
        httpUserInfo();
    }

    private void getCertifyInfo() {
        // The first step of the ll_tx flow. errno 0 continues to httSignInfoBean, 403 opens
        // AliInditifyActivity, and any other code shows errmsg and stops there.
        RemoteRepository.getInstance().getApi().getCertifyInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CertifySuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CertifySuccessBean bean) {
                        if (bean.getErrno() == 0) {
                            httSignInfoBean();
                        } else if (bean.getErrno() == 403) {
                            Intent intent = new Intent(PayOutActivity.this, AliInditifyActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PayOutActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    private void httSignInfoBean() {
        // An empty Gson JsonObject serialises to "{}", so signInfo is posted an empty JSON body.
        JsonObject role = new JsonObject();
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), role.toString());
        RemoteRepository.getInstance().getApi().signInfo(body2)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SignInfoBean bean) {
                        if (bean.getErrno() == 0) {
                            // Branches on status as cached by the last httpUserInfo. "0" shows
                            // BdingAccountDialog mode 1, whose Success opens PayAccountActivity
                            // with status "100"; any other value opens ApplyTixianDialog with the
                            // cached money.
                            if (status.equals("0")) {
                                //未绑定
                                BdingAccountDialog dialog2 = new BdingAccountDialog(PayOutActivity.this, 1);
                                dialog2.setCancelable(true);
                                dialog2.setOnOffDialogListener(new BdingAccountDialog.ApplyTixianDialogListener() {
                                    @Override
                                    public void Success() {
                                        Intent intent = new Intent(PayOutActivity.this, PayAccountActivity.class);
                                        intent.putExtra("status", "100");
                                        startActivity(intent);
                                    }
                                });
                                showDialogStateLoss(dialog2, "applyTixianDialog");
                            } else {//已绑定提现
                                ApplyTixianDialog dialog2 = new ApplyTixianDialog(PayOutActivity.this,money);
                                dialog2.setCancelable(true);
                                dialog2.setOnOffDialogListener(new ApplyTixianDialog.ApplyTixianDialogListener() {
                                    @Override
                                    public void paySuccess(String paytype) {
                                        //刷新余额
                                        httpUserInfo();
                                    }
                                });
                                showDialogStateLoss(dialog2, "applyTixianDialog");
                            }
                        } else {
                            // A non-zero signInfo errno falls back to showDialog, which leads to
                            // BindAccountActivity rather than PayAccountActivity.
                            showDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
