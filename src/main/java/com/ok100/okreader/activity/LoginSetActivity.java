/*
 * Screen that resets a login password by phone. The send-code button checks for an 11-character
 * phone number, disables itself, starts a 60-second countdown and asks the server for an SMS code.
 * The submit button checks the code, the password length and the repeated password, then posts all
 * of them as JSON. When the reset response has errno 0, the screen calls IORset on the app's chat
 * manager, stores "isLogin" and then fetches user info. Only when that second call also returns
 * errno 0 does it show a success toast and close. The countdown timer is a field used by both the
 * click handler and onDestroy.
 */
package com.ok100.okreader.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okpay.Utils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.bean.Accesstoken;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.TextChangedListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginSetActivity extends BaseActivity {
    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.et_phone_number)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSend;
    /**
     * This password field and the confirm field below must hold exactly the same text before
     * submit goes ahead.
     */
    @BindView(R.id.et_phone_mima)
    EditText etVerPhone;
    @BindView(R.id.et_phone_mima_again)
    EditText etVerPhoneAgain;


    @Override
    protected int getContentId() {
        return R.layout.activity_login_set;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Passing true selects the light status-bar style, the same call MyDissplayActivity makes
        // with its note about dark bar text.
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(LoginSetActivity.this, true);


        TextChangedListener.StringWatcher(etVerPhone);

        TextChangedListener.StringWatcher(etVerPhoneAgain);


    }

    /**
     * Counts 60 seconds in 1-second ticks and is started by the send-code click. The button stays
     * disabled while it runs, so the button cannot start it a second time until onFinish
     * re-enables it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // tvSend is null once the view binding's unbind has cleared it, so the tick is skipped
            // instead of touching a released view.
            if (tvSend == null) {
                return;
            }
            // Shows the whole seconds left. For example, 42,500 ms left gives 42,500 / 1000 = 42,
            // so the label ends in "42s".
            tvSend.setText("重新发送" + millisUntilFinished / 1000 + "s");

        }

        @Override
        public void onFinish() {

            if (tvSend == null) {
                return;
            }
            // Re-enables the button that the send-code click disabled and puts back its original
            // label.
            tvSend.setEnabled(true);
            tvSend.setText("发送验证码");
        }
    };


    @OnClick({R.id.iv_login_close, R.id.tv_send_code, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close:
                finish();
                break;

            case R.id.tv_send_code:


                // When Utils.isFastClick(1000) returns false, the click is dropped before the
                // timer starts or any request is made.
                if (!Utils.isFastClick(1000)) {
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                // Only the length is checked here, not the characters themselves.
                if (phone.length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                // Disabling the button before the timer starts blocks further sends until onFinish
                // runs.
                tvSend.setEnabled(false);

                // The countdown starts whatever the request's outcome. A failed code request only
                // logs, so the button still stays locked for the full 60 seconds.
                timer.start();
                httpGetMsgCode(phone);
                break;
            case R.id.bt_login:
                // The checks run in this order and stop at the first failure with a toast: the
                // code must be non-empty and at least 4 characters, the password non-empty and at
                // least 6 characters, and the two password fields equal. The phone field is not
                // checked again on this path.
                if (TextUtils.isEmpty(etPhoneCode.getText())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (etPhoneCode.getText().length() < 4) {
                    ToastUtils.show("验证码是4位数");
                    return;
                }
                if (TextUtils.isEmpty(etVerPhone.getText())) {
                    ToastUtils.show("请输入登录密码");
                    return;
                }
                if (etVerPhone.getText().length() < 6) {
                    ToastUtils.show("密码必须6位以上");
                    return;
                }
                if (!etVerPhone.getText().toString().equals(etVerPhoneAgain.getText().toString())) {
                    ToastUtils.show("密码不一致");
                    return;
                }
                // The phone is read from the field again at submit time, so it can differ from the
                // number the code was sent to.
                httpRegisterLogin(etPhone.getText().toString(), etPhoneCode.getText().toString(), etVerPhone.getText().toString());
                break;
        }
    }

    /**
     * Requests an SMS code on an IO thread and handles the reply on the main thread. The reply's
     * errmsg is read but not shown, and errors only reach the log, so the user's only feedback is
     * the countdown.
     */
    private void httpGetMsgCode(String phone) {
        RemoteRepository.getInstance().getApi().getMsgCode(phone)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        String errmsg = defultBean.getErrmsg();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Posts mobile, code, password and the app's channel name to mobileRestLoginV2. Errno 0 leads
     * on to httpUserInfo; any other errno shows the server's errmsg in a toast. Network errors are
     * only logged.
     */
    private void httpRegisterLogin(String phone, String code, String password) {

        JsonObject object = new JsonObject();
        object.addProperty("mobile", phone);
        object.addProperty("code", code);
        object.addProperty("password", password);
        // App.getContext() is cast to App, so the context it returns must be the App instance or
        // this line throws.
        object.addProperty("channelCode", ((App) App.getContext()).getMineChannelName());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());


        RemoteRepository.getInstance().getApi()
                .mobileRestLoginV2(requestBody)
                .map(new MyFunction<Accesstoken>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Accesstoken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Accesstoken accesstoken) {
                        if (accesstoken.getErrno() == 0) {

                            // An exception from IORset, the preference write or starting the
                            // user-info request is printed, and the screen stays open with no
                            // message.
                            try{

                                ((App) App.getContext()).getOkChatManager().IORset();

                                // The flag is stored as the string "0", not as a boolean.
                                SharePreferencesUtil.put(LoginSetActivity.this, "isLogin", "0");

                                // The screen does not close here; it closes only when this
                                // follow-up call returns errno 0.
                                httpUserInfo();


                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        } else {
                            String errmsg = accesstoken.getErrmsg();
                            Toast.makeText(LoginSetActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


    }


    /**
     * Called only after a successful reset. Errno 0 shows the reset-success toast and finishes the
     * activity; otherwise the server's errmsg is shown. The user data in the reply is not kept.
     */
    private void httpUserInfo() {
        RemoteRepository.getInstance().getApi()
                .getUserInfo()
                .map(new MyFunction<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        String errmsg = userInfoBean.getErrmsg();
                        if (userInfoBean.getErrno() == 0) {
                            Toast.makeText(LoginSetActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(LoginSetActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish don't fire after the screen is destroyed.
        timer.cancel();
    }
}
