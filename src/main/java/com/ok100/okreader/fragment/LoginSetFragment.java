/*
 * Collects a phone number, SMS code and a twice-typed password, validates them on the login click,
 * and passes them to a LoginListener's phoneRegister. The send-code click checks the phone number,
 * disables the send button, starts a 60-second countdown that rewrites the button text each
 * second, and requests a code with the network call off the main thread. Views are injected by the
 * generated binding, which nulls them on unbind, so the timer callbacks test tvSend before
 * touching it. The timer is cancelled when the fragment is destroyed.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.okpay.Utils;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.XieyiWebActivity;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.LoginListener;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.TextChangedListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginSetFragment extends BaseFragment {
    @BindView(R.id.read_checkbox)
    CheckBox checkBox;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.et_phone_number)
    EditText etPhone;
    @BindView(R.id.et_phone_mima)
    EditText etVerPhone;
    @BindView(R.id.et_phone_mima_again)
    EditText etVerPhoneAgain;
    @BindView(R.id.tv_send_code)
    TextView tvSend;
    LoginListener loginListener;
    /**
     * Only stored and returned by the accessor pair below; nothing in this class calls it.
     */
    ChatRoomMainFragment.RefulsDateListener refulsDateListener;


    /**
     * Counts down 60000 ms in 1000 ms steps, and the send button stays disabled until onFinish.
     * For example, a tick with 42000 ms left shows 42s. Integer division drops the remainder, so
     * 41500 ms also shows 41s.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The binding's unbind nulls tvSend while the timer may still be running, so without
            // this check a late tick would throw.
            if (tvSend == null) return;
            tvSend.setText("重新发送" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Same guard as onTick, because the last callback can arrive after the view is
            // unbound.
            if (tvSend == null) return;
            tvSend.setEnabled(true);
            tvSend.setText("发送验证码");
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_set_login;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        TextChangedListener.StringWatcher(etVerPhone);
        TextChangedListener.StringWatcher(etVerPhoneAgain);




    }

    /**
     * loginListener is set here, or taken from the host activity at login when it implements
     * LoginListener; without either, the login click does nothing.
     */
    public static LoginSetFragment newInstance(LoginListener loginListener) {
        LoginSetFragment commonSetFragment = new LoginSetFragment();
        commonSetFragment.loginListener = loginListener;
        return commonSetFragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public ChatRoomMainFragment.RefulsDateListener getRefulsDateListener() {
        return refulsDateListener;
    }

    public void setRefulsDateListener(ChatRoomMainFragment.RefulsDateListener refulsDateListener) {
        this.refulsDateListener = refulsDateListener;
    }


    @OnClick({R.id.bt_xieyi, R.id.other_user, R.id.bt_login, R.id.other_yinsi, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // Each click is dispatched by view id. Ids with no case here fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.bt_login:
                // The login checks run in a fixed order. The first failure shows a toast and
                // returns, so one click shows at most one message.
                if (TextUtils.isEmpty(etPhoneCode.getText())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                // This is only a lower bound, so a code longer than four characters passes.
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
                // For example, "abc123" passes. "123456" fails the all-digits lookahead, "abcdef"
                // fails the all-letters lookahead, "abc_12" fails on the underscore, and a
                // 21-character mix fails the 6 to 20 range. Short input has already been caught by
                // the length check above, which gives its own message.
                if (!etVerPhone.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
                    ToastUtils.show("密码必须包含数字和字母");
                    return;
                }


                // The two fields are compared as plain strings, so a trailing space in either one
                // makes them differ.
                if (!etVerPhone.getText().toString().equals(etVerPhoneAgain.getText().toString())) {
                    ToastUtils.show("密码不一致");
                    return;

                }

                if (!checkBox.isChecked()) {
                    ToastUtils.show("确认同意用户协议和保护政策");
                    return;
                }
                // The listener passed to newInstance wins. The host activity is consulted only
                // when none was set, and the result is cached in the field for later clicks.
                if (loginListener == null && getActivity() instanceof LoginListener) {
                    loginListener = (LoginListener) getActivity();
                }
                if (loginListener == null) {
                    return;
                }
                // The phone number is not validated on this path; only the send-code path checks
                // its length.
                loginListener.phoneRegister(etPhone.getText().toString(), etPhoneCode.getText().toString(), etVerPhone.getText().toString());
                break;
            case R.id.other_user: {
                Intent intent = new Intent(getActivity(), XieyiWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", "https://agreements.example/user_agreement.html");
                startActivity(intent);
                break;
            }
            case R.id.other_yinsi: {
                Intent intent = new Intent(getActivity(), XieyiWebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "https://agreements.example/privacy_agreement.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_send_code:
                // The send path runs only when Utils.isFastClick(1000) returns true; otherwise the
                // click is ignored without a message.
                if (Utils.isFastClick(1000)) {

                    String phone = etPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show("请输入手机号");
                        return;
                    }
                    // For example, a 10-character number is rejected. The check counts characters
                    // only and does not test whether they are digits.
                    if (phone.length() != 11) {
                        ToastUtils.show("请输入正确的手机号");
                        return;
                    }

                    // The button is disabled before the timer starts, so taps cannot start a
                    // second countdown. onFinish is the only place that enables it again.
                    tvSend.setEnabled(false);
                    timer.start();
                    httpGetMsgCode(phone);
                }
                break;
            default:
                break;
        }
    }

    private void httpGetMsgCode(String phone) {
        // The Single is mapped through MyFunction, subscribed on the io scheduler and observed on
        // the main thread, so the callbacks may show toasts.
        RemoteRepository.getInstance().getApi().getMsgCode(phone).
                map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DefultBean dd) {
                dd.getErrmsg();
            }

            @Override
            public void onError(Throwable e) {
                // A failure logs and shows a toast, but the countdown keeps running, so the button
                // stays disabled for the rest of the minute.
                Log.e("eeeee", "getMsgCode failed", e);
                ToastUtils.show("验证码发送失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks once the fragment is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
