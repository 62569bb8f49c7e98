/*
 * Login screen with two modes chosen by the btPhone checkbox: checked means account plus password,
 * unchecked means phone number plus SMS code. setLoginState switches the visible inputs, hints and
 * help text for each mode. onViewClicked validates the input and hands the credentials to
 * loginListener, which also receives the WeChat and QQ results from UMShareAPI. Sending an SMS
 * code disables the send button, starts a 60-second countdown and calls httpGetMsgCode; the
 * countdown re-enables the button when it ends and is cancelled in onDestroy. loginListener must
 * be set through newInstance or found in onAttach before any login click.
 */
package com.ok100.okreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.okpay.Utils;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginSetActivity;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.LoginListener;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.TextChangedListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginFragment extends BaseFragment{
    public static final String FRAGMENT_TAG = "fragment_tag";

    /**
     * Receives the phone logins and the third-party auth results; every login branch of
     * onViewClicked calls it.
     */
    LoginListener loginListener;

    @BindView(R.id.tv_send_code)
    TextView tvSend;
    @BindView(R.id.bt_phone)
    CheckBox btPhone;
    @BindView(R.id.ll_msg)
    LinearLayout lMsg;
    @BindView(R.id.ll_vercode)
    LinearLayout lVer;
    @BindView(R.id.question)
    TextView tvQuestion;
    @BindView(R.id.id_frist)
    TextView tv86;
    @BindView(R.id.question_dec)
    TextView tvQuestion_dec;

    @BindView(R.id.et_vercode)
    EditText etVerCode;
    @BindView(R.id.et_phone_number)
    EditText etPhone;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.bt_wx)
    View BtWx;
    @BindView(R.id.bt_qq)
    View BtQQ;
    /**
     * Counts down 60 seconds in 1-second ticks and shows the remaining seconds on tvSend; for
     * example, with 45 s left the label ends in "45s". Both callbacks check tvSend for null
     * because the timer can outlive the bound views.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSend == null) {
                return;
            }
            tvSend.setText("重新发送" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            if (tvSend == null) {
                return;
            }
            tvSend.setEnabled(true);
            tvSend.setText("发送验证码");
        }
    };
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Applies the layout for the checkbox's initial state before any change event can fire.
        setLoginState(btPhone.isChecked());
        TextChangedListener.StringWatcher(etVerCode);
        btPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLoginState(isChecked);
            }
        });
    }
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_login;
    }
    /**
     * loginListener is set here. After the system recreates the fragment, onAttach takes it from
     * the parent fragment or the host activity when either one implements LoginListener.
     */
    public static LoginFragment newInstance(LoginListener listener) {
        LoginFragment fragment = new LoginFragment();
        fragment.loginListener =listener;
        return fragment;
        }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills loginListener only when newInstance did not set one, so an explicit listener takes
        // precedence; the parent fragment is tried before the host activity.
        if (loginListener == null) {
            if (getParentFragment() instanceof LoginListener) {
                loginListener = (LoginListener) getParentFragment();
            } else if (context instanceof LoginListener) {
                loginListener = (LoginListener) context;
            }
        }
    }
    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Holds a ChatRoomMainFragment.RefulsDateListener supplied by the owner through
     * setRefulsDateListener.
     */
    ChatRoomMainFragment.RefulsDateListener refulsDateListener;

    public ChatRoomMainFragment.RefulsDateListener getRefulsDateListener() {
        return refulsDateListener;
    }

    public void setRefulsDateListener(ChatRoomMainFragment.RefulsDateListener refulsDateListener) {
        this.refulsDateListener = refulsDateListener;
    }
    /**
     * true hides tv86 and the SMS row and shows the password row; false does the reverse. Every
     * call hides the question description, so a mode switch never leaves it open from the other
     * mode.
     */
    void setLoginState(Boolean b) {
        tvQuestion_dec.setVisibility(View.GONE);
        String s = "";
        if (b) {
            tv86.setVisibility(View.GONE);
            etPhone.setHint("请输入手机号 / 熊猫ID");
            lMsg.setVisibility(View.GONE);
            lVer.setVisibility(View.VISIBLE);
            s = "忘记密码?";
        }
        else {
            tv86.setVisibility(View.VISIBLE);
            etPhone.setHint("请输入您的手机号");
            lMsg.setVisibility(View.VISIBLE);
            lVer.setVisibility(View.GONE);
            s = "收不到验证码?";
        }
        tvQuestion.setText(s);
    }


    @OnClick({R.id.bt_login, R.id.bt_wx, R.id.bt_qq, R.id.question, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                if (Utils.isFastClick(1000)) {
                    // Password-mode checks run in order and stop at the first failure: empty
                    // account, empty password, fewer than 6 characters, then the pattern.
                    if (btPhone.isChecked() == true) {
                        if (TextUtils.isEmpty(etPhone.getText())){
                            ToastUtils.show("请输入登录账号");
                        }else if (TextUtils.isEmpty(etVerCode.getText())){
                            ToastUtils.show("请输入登录密码");
                        }else if (etVerCode.getText().length()<6){
                            ToastUtils.show("密码必须6位以上");
                        }else if (!etVerCode.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
                            ToastUtils.show("密码必须包含数字和字母");
                        }else {
                            loginListener.phoneVerLogin(etPhone.getText().toString(),etVerCode.getText().toString());
                      }
                    }else {
                        // SMS mode needs a phone number and a code of at least 4 characters;
                        // longer codes are passed on unchanged.
                        if (TextUtils.isEmpty(etPhone.getText())){
                            ToastUtils.show("请输入手机号");
                        }else if (TextUtils.isEmpty(etPhoneCode.getText())){
                            ToastUtils.show("请输入验证码");
                        }else if (etPhoneCode.getText().length()<4){
                            ToastUtils.show("验证码是4位数");
                        }else {

                            loginListener.phoneMsgLogin(etPhone.getText().toString(),etPhoneCode.getText().toString());
                        }

                    }
                }
                break;
            case R.id.bt_wx:
                if (Utils.isFastClick(1000)) {

                    UMShareAPI umShareAPI = UMShareAPI.get(this.getActivity());

                    UMShareConfig config = new UMShareConfig();

                    // isNeedAuthOnGetUserInfo(true) makes getPlatformInfo authorize with WeChat
                    // before it fetches user info, and loginListener is passed as the callback for
                    // the result.
                    config.isNeedAuthOnGetUserInfo(true);

                    umShareAPI.setShareConfig(config);

                    umShareAPI.getPlatformInfo(this.getActivity(), SHARE_MEDIA.WEIXIN, loginListener );

                }
                break;
            case R.id.bt_qq:
                if (Utils.isFastClick(1000)) {

                    UMShareAPI umShareAPI = UMShareAPI.get(this.getActivity());

                    UMShareConfig config = new UMShareConfig();

                    config.isNeedAuthOnGetUserInfo(true);

                    umShareAPI.setShareConfig(config);

                    // Same flow as WeChat, with SHARE_MEDIA.QQ.
                    umShareAPI.getPlatformInfo(this.getActivity(), SHARE_MEDIA.QQ,loginListener);

                }
                break;
            case R.id.question:
                // In password mode the help text opens LoginSetActivity; in SMS mode it toggles
                // the question description instead.
                if (btPhone.isChecked() == true) {
                    startActivity(new Intent(this.getActivity(), LoginSetActivity.class));
                } else {

                    if (tvQuestion_dec.getVisibility()==View.VISIBLE){

                        tvQuestion_dec.setVisibility(View.GONE);
                    }else {
                        tvQuestion_dec.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_send_code:
                if (Utils.isFastClick(1000)) {
                    String phone = etPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show("请输入手机号");
                        return;
                    }
                    // Only the length is checked, so any 11-character input passes, whether or not
                    // it is all digits.
                    if (phone.length()!=11){
                        ToastUtils.show("请输入正确的手机号");
                        return;
                    }
                    // The button is disabled and the countdown started before the request, so the
                    // button stays disabled for the full 60 seconds even if sending fails.
                    tvSend.setEnabled(false);
                    timer.start();
                    httpGetMsgCode(phone);

                }
                break;
        }
    }


    private void httpGetMsgCode(String phone) {
        RemoteRepository.getInstance().getApi().getMsgCode(phone)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // Success shows nothing to the user; only a failure is reported.
                        defultBean.getErrmsg();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", "getMsgCode failed", e);
                        ToastUtils.show("验证码发送失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks once the fragment is gone.
        timer.cancel();
        super.onDestroy();
    }
}
