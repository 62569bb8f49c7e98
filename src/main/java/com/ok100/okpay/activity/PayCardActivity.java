/*
 * Shows the user's wallet hub: two balances, shortcuts to the recharge, withdraw, bill and
 * withdrawal-history screens, and an entry to PeiwanOrderActivity shown only to players. Both
 * network calls run on every onResume, so the balances and that entry's visibility are refreshed
 * after the user returns from any screen launched here. Each call subscribes on the IO scheduler
 * and delivers on the main thread, so views are touched only from the UI thread. Pull-to-refresh
 * and load-more are turned off, leaving onResume as the only refresh path.
 */
package com.ok100.okpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ok100.message.bean.SkillNumberBean;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PeiwanOrderActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayCardActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {

    @BindView(R.id.pay_card_detail)
    TextView pay_card_detail;
    @BindView(R.id.pay_in)
    TextView pay_in;
    @BindView(R.id.pay_out)
    TextView pay_out;
    @BindView(R.id.peiwan_pay_cash_detail)
    TextView peiwan_pay_cash_detail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.pay_cash_num)
    TextView payCashNum;

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        // All three switches are off, so no pull or scroll gesture on this layout starts a refresh
        // or load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        //设置是否开启刷新功能
        //设置是否开启加载功能
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_pay_card;
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    /**
     * pay_cash_detail is handled here without a bound field; each item opens its own screen while
     * this activity stays in the back stack, so onResume reloads both values on return.
     */
    @OnClick({R.id.pay_card_detail, R.id.pay_cash_detail, R.id.pay_in, R.id.pay_out,R.id.peiwan_pay_cash_detail,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_card_detail://我的账单
                startActivity(new Intent(PayCardActivity.this, PayChongzhiActivity.class));
                break;
            case R.id.pay_cash_detail://我的提现
                startActivity(new Intent(PayCardActivity.this, TradeDetailActivity.class));
                break;
            case R.id.pay_in://我要充值
                startActivity(new Intent(PayCardActivity.this, PayCenterActivity.class));
                break;
            case R.id.pay_out://我要提现
                startActivity(new Intent(PayCardActivity.this, PayOutActivity.class));
                break;
            // This entry is hidden unless httpSkillNum reports the user as a player.
            case R.id.peiwan_pay_cash_detail:
                startActivity(new Intent(PayCardActivity.this, PeiwanOrderActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Fetches the user profile and fills the two balance views; a non-zero errno shows the
     * server's message as a toast instead.
     */
    private void httpUserInfo(){
        RemoteRepository.getInstance().getApi()
                .getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // Any exception while reading the response, such as a null data object, is
                        // swallowed and the views keep their previous text.
                        try {
                            String errmsg = bean.getErrmsg();
                            int errno = bean.getErrno();
                            if (errno == 0) {
                                // Appending "" converts the balance to text; an int passed
                                // straight to setText would be read as a string resource id
                                // instead.
                                tvMyMoney.setText(bean.getData().getUserAndroidBalance()+"");
                                payCashNum.setText(bean.getData().getDivisionBalance()+"");
                            } else {
                                Toast.makeText(PayCardActivity.this,errmsg,Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the log
                        // call always receives a non-null string.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the recharge or withdrawal
        // screens close, so the shown balances follow changes made there.
        httpUserInfo();
        httpSkillNum();
    }

    /**
     * Asks the server whether the user is a player and shows or hides the peiwan_pay_cash_detail
     * entry from the answer.
     */
    private void httpSkillNum(){

        // The call sends an empty body labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        RemoteRepository.getInstance().getApi()
                .skillMineNum(body)
                .map(bean -> bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillNumberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    @RequiresApi(api = 23)
                    public void onSuccess(SkillNumberBean bean) {

                        // With a non-zero errno the entry keeps whatever visibility it already
                        // had.
                        if (bean.getErrno() == 0){
                            try {
                                if (bean.getData().getIsPlayer()){
                                    peiwan_pay_cash_detail.setVisibility(View.VISIBLE);
                                }else {
                                    peiwan_pay_cash_detail.setVisibility(View.GONE);
                                }
                            }catch (Exception e){

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }



}
