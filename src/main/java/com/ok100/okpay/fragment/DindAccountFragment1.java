/*
 * Collects a name, ID number, bank card number, phone and SMS code, and submits them to bind an
 * account, moving the host BindAccountActivity's pager forward when done. init builds a one-minute
 * countdown for the code button and attaches a watcher to every input so the commit button
 * restyles as the fields fill. The code button posts the phone to getMsgCode and starts the
 * countdown only when errno is 0. Commit checks every field, then posts all five to piggyInfo; a
 * type 0 reply opens a URL in a browser, and a type 1 reply shows a dialog whose confirm calls
 * signAddUser. Each time the fragment becomes visible or resumes, signInfo is queried, and a
 * non-null result switches the pager to page 1.
 */
package com.ok100.okpay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.BindAccountActivity;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.model.bean.my.GetMessageCodeBean;
import com.ok100.okreader.model.bean.my.PiggySignBean;
import com.ok100.okreader.model.bean.my.SignAddUser;
import com.ok100.okreader.model.bean.my.SignInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.OpenBrowserUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DindAccountFragment1 extends BaseFragment {
    @BindView(R.id.edittext_name)
    EditText edittextName;
    @BindView(R.id.edittext_number)
    EditText edittextNumber;
    @BindView(R.id.edittext_money_number)
    EditText edittextMoneyNumber;
    @BindView(R.id.edittext_phone)
    EditText edittextPhone;
    @BindView(R.id.edittext_phone_code)
    EditText edittextPhoneCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Shared countdown for tvGetCode; it is created in init, so httpGetMsgCode's success path
     * relies on init having already run.
     */
    TimeCount timeCount;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_fragment_bind1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // 60000 ms total with a tick every 1000 ms, so the button counts down for one minute and
        // is then re-enabled by onFinish.
        timeCount = new TimeCount(60000, 1000, tvGetCode);
        // Every input gets its own watcher, but each runs the same isAllInput check, so editing
        // any one field re-evaluates all five.
        setEditChangeText(edittextName);
        setEditChangeText(edittextNumber);
        setEditChangeText(edittextMoneyNumber);
        setEditChangeText(edittextPhone);
        setEditChangeText(edittextPhoneCode);
    }

    @OnClick({R.id.tv_commit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:

                httPiggyInfo();
                break;
            case R.id.tv_get_code:

                httpGetMsgCode();
                break;
        }
    }

    /**
     * Only emptiness is checked here, and the phone is sent exactly as typed, without the trim
     * that httPiggyInfo applies.
     */
    private void httpGetMsgCode() {
        String phone = edittextPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phone);

        // The body is the JSON object {"mobile": phone}, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toast and timer.start() below touch views on the UI thread.
        RemoteRepository.getInstance().getApi().getMsgCode(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetMessageCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetMessageCodeBean value) {
                        // The countdown starts only after the server accepts, with errno 0;
                        // otherwise the button stays clickable and the server's errmsg is shown.
                        if (value.getErrno() == 0) {
                            timeCount.start();
                        } else {
                            Toast.makeText(getContext(), value.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are only logged: no toast appears and the countdown
                        // does not start, so the user can tap again.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Fields are checked in the order phone, name, bank card, ID, code, and the method stops at
     * the first empty one with its own toast, so only one prompt shows at a time. Values are
     * trimmed first, so input made only of spaces counts as empty.
     */
    private void httPiggyInfo() {
        String mobile = edittextPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = edittextName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String bankAccount = edittextMoneyNumber.getText().toString().trim();
        if (TextUtils.isEmpty(bankAccount)) {
            Toast.makeText(getActivity(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        String idCardNo = edittextNumber.getText().toString().trim();
        if (TextUtils.isEmpty(idCardNo)) {
            Toast.makeText(getActivity(), "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = edittextPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // edittextNumber supplies idCardNo and edittextMoneyNumber supplies bankAccount; the five
        // values go out as one JSON object.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("idCardNo", idCardNo);
        jsonObject.addProperty("bankAccount", bankAccount);
        jsonObject.addProperty("code", code);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().piggyInfo(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PiggySignBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PiggySignBean value) {
                        // On type 0 the returned URL is opened only when it is non-empty; type 1
                        // asks whether to continue with the existing signId; any other type does
                        // nothing.
                        if (value.getErrno() == 0) {
                            if (value.getData().getType() == 0) {
                                if (!TextUtils.isEmpty(value.getData().getUrl())) {
                                    OpenBrowserUtils.openBrowser(getActivity(), value.getData().getUrl());
                                }
                            } else if (value.getData().getType() == 1) {
                                showTihuanDialog(value.getData().getSignId());
                            }
                        } else {
                            Toast.makeText(getContext(), value.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Sends an empty JSON object "{}" and uses the reply to decide whether this step is already
     * complete.
     */
    private void httSignInfoBean() {
        JsonObject jsonObject = new JsonObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().signInfo(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SignInfoBean value) {
                        // The reply can arrive after the fragment has left its activity; without
                        // this check the cast below would be applied to null.
                        if (getActivity() == null) {
                            return;
                        }
                        // errno 0 with null data shows a "not yet verified" toast; non-null data
                        // moves the pager to page 1. A non-zero errno is ignored silently.
                        if (value.getErrno() == 0) {
                            if (value.getData() == null) {
                                Toast.makeText(getActivity(), "还没有验证", Toast.LENGTH_SHORT).show();
                            } else {
                                ((BindAccountActivity) getActivity()).changeViewpager(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Both onVisible and onResume trigger the query, so a fragment that both resumes and
        // becomes visible sends it twice.
        httSignInfoBean();
    }

    @Override
    public void onResume() {
        super.onResume();
        httSignInfoBean();
    }

    /**
     * Countdown that relabels and disables the given TextView; the durations are also kept in its
     * own Long fields.
     */
    class TimeCount extends CountDownTimer {
        Long millisInFuture, countDownInterval;
        TextView tv;

        public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);//第一个参数是总时间，第二个是想要回调的时间间隔
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
            this.tv = tv;
        }

        @Override
        public void onTick(long v) {//每隔countDownInterval毫秒会回调一次onTick()方法
            tv.setClickable(false);
            tv.setText("重新发送" + v / 1000 + " 秒");
        }

        @Override
        public void onFinish() {
            // Restores the original label and clickability once the full 60 s has elapsed.
            tv.setText("获取验证码");
            tv.setClickable(true);
        }
    }

    /**
     * True only when all five fields are non-empty. The text is not trimmed here, so a field
     * holding only spaces counts as filled for styling, while httPiggyInfo still treats it as
     * empty.
     */
    public boolean isAllInput() {
        String mobile = edittextPhone.getText().toString();
        String name = edittextName.getText().toString();
        String bankAccount = edittextMoneyNumber.getText().toString();
        String idCardNo = edittextNumber.getText().toString();
        String code = edittextPhoneCode.getText().toString();
        return !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(bankAccount) && !TextUtils.isEmpty(idCardNo) && !TextUtils.isEmpty(code);
    }

    /**
     * Only changes how tvCommit looks. Clicks are never blocked, so the checks in httPiggyInfo
     * remain the real gate on submission.
     */
    public void setEditChangeText(EditText editText) {


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {


                // The enabled look uses the _true background with white text; the other state uses
                // the plain background with grey text.
                if (isAllInput()) {
                    tvCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg_true);
                    tvCommit.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg);
                    tvCommit.setTextColor(Color.parseColor("#A3A5A4"));
                }
            }
        });
    }

    /**
     * Shows a two-button dialog: "取消" does nothing, and "继续绑定" sends SignId to httSignAddUser. The
     * host must be a BindAccountActivity, because its showDialog is what displays the dialog.
     */
    public void showTihuanDialog(long SignId) {
        if (getActivity() == null) {
            return;
        }
        BindAccountActivity mainActivity = (BindAccountActivity) getActivity();
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(getActivity(), "",
                "您当前输入的身份证件已签约，如继续，当前账户将会继承之前签约的账户信息。", "取消", "继续绑定");


        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String result) {

            }

            @Override
            public void setChoose2(String result) {
                httSignAddUser(SignId);
            }
        });
        mainActivity.showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }

    /**
     * Posts {"signId": SignId}. On errno 0 it advances the pager to page 1, the same target that a
     * non-null signInfo reply reaches.
     */
    private void httSignAddUser(long SignId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("signId", SignId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().signAddUser(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignAddUser>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SignAddUser value) {
                        if (value.getErrno() == 0) {
                            // Re-read at reply time because the fragment may have been detached
                            // while the request was in flight.
                            BindAccountActivity mainActivity = (BindAccountActivity) getActivity();
                            if (mainActivity != null) {
                                mainActivity.changeViewpager(1);
                            }
                        } else {
                            Toast.makeText(getContext(), value.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
