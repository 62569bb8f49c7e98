/*
 * Shows the account's uid and whether a phone is bound, refreshing both from the server each time
 * the screen resumes. The fetched flag userMobileIsValidated is what the click handler reads. With
 * "0", both the phone and password rows open the login screen. With any other value, the password
 * row opens the password screen and the phone row does nothing.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 账号管理: 熊猫号和手机绑定状态; 未绑定手机时点击去登录, 已绑定时可用短信验证码修改密码 (LoginSetActivity)。
 */
public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Starts at "0", so until the first reply arrives both rows behave as unbound and open the
     * login screen. It keeps its last value when a request fails.
     */
    String userMobileIsValidated = "0";

    @Override
    protected int getContentId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume, not only once at start, means that coming back from the login or
        // password screen shows the current binding state.
        httpUserInfo();
    }

    @OnClick({R.id.iv_back, R.id.relativelayout_phone, R.id.relativelayout_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relativelayout_phone:
                // Once the phone is bound, this tap does nothing; only the unbound case opens a
                // screen.
                if (userMobileIsValidated.equals("0")) {
                    startActivity(new Intent(this, LoginAActivity.class));
                }
                break;
            case R.id.relativelayout_password:
                if (userMobileIsValidated.equals("0")) {
                    startActivity(new Intent(this, LoginAActivity.class));
                } else {
                    startActivity(new Intent(this, LoginSetActivity.class));
                }
                break;
        }
    }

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
                        if (userInfoBean.getErrno() == 0) {
                            // Any value other than "0" counts as bound, both here for the label
                            // and in onViewClicked.
                            userMobileIsValidated = userInfoBean.getData().getUserMobileIsValidated();
                            tvUid.setText(userInfoBean.getData().getUid());
                            tvPhone.setText(userMobileIsValidated.equals("0") ? "未绑定" : "已绑定");
                        } else {
                            Toast.makeText(AccountManagerActivity.this, userInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the labels and userMobileIsValidated keep their previous
                        // values; only a log line records it.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
