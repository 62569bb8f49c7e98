/*
 * Collects a phone number and an SMS code for changing a bank account and hands both to a
 * ChangeBankAcountListener. The get-code button posts the phone number as JSON to request a code
 * and, on errno 0, starts a TimeCount that keeps the button unclickable and shows the seconds
 * left. The commit button checks that both fields are non-empty and passes them to the listener.
 * httpCheckMsgCode instead asks the server to verify the code and reports success or fail from the
 * reply. Tapping the outer background dismisses.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.CheckMsgCodeBean;
import com.ok100.okreader.model.bean.my.GetMessageCodeBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("ValidFragment")
public class ChangeBankAcountDialog extends BaseDialog implements View.OnClickListener {
   private EditText et_phone, et_code;
    private TextView tv_get_code, tv_commit;

    private RelativeLayout rl_all_bg;
    private LinearLayout ll_all_bg;
   private ChangeBankAcountListener changeBankAcountListener;

    public ChangeBankAcountListener getChangeBankAcountListener() {
        return changeBankAcountListener;
    }

    public void setChangeBankAcountListener(ChangeBankAcountListener changeBankAcountListener) {
        this.changeBankAcountListener = changeBankAcountListener;
    }

    /**
     * Created once in init; start is called only after a successful code request.
     */
    TimeCount timeCount;
    private Context mContext;

    public ChangeBankAcountDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setCancelable(true);
        rl_all_bg = view.findViewById(R.id.rl_all_bg);
        ll_all_bg = view.findViewById(R.id.ll_all_bg);

        et_phone = view.findViewById(R.id.et_phone);
        et_code = view.findViewById(R.id.et_code);
        tv_get_code = view.findViewById(R.id.tv_get_code);
        tv_commit = view.findViewById(R.id.tv_commit);

        rl_all_bg.setOnClickListener(this);
        // The inner panel has no case in onClick, but being clickable it takes taps inside the
        // panel so they do not reach rl_all_bg, which dismisses.
        ll_all_bg.setOnClickListener(this);
        et_phone.setOnClickListener(this);
        et_code.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        // 60 s countdown, ticking every second
        timeCount = new TimeCount(60000, 1000, tv_get_code);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all_bg:
                dismiss();
                break;

            case R.id.tv_commit:
                String mobile = et_phone.getText().toString();
                String code = et_code.getText().toString();
                // Phone is checked before code, so with both fields empty only the phone prompt
                // shows.
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(getActivity(), "请输入手机号",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getActivity(), "请输入验证码",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is called without a null check, so it has to be set before commit
                // can be tapped.
                changeBankAcountListener.success(mobile, "" + code);
                break;

            case R.id.tv_get_code:
                httpGetMsgCode();
                break;
        }
    }


    /**
     * Requests an SMS code for the typed phone; the body is a UTF-8 JSON object with a single
     * mobile property, and an empty phone stops here with a prompt.
     */
    private void httpGetMsgCode() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phone);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().getUserMsgCode(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetMessageCodeBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping errors are only logged; no countdown runs, so the
                        // button stays usable for a retry.
                        Log.e("eeeee", "" + e.getMessage(), e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetMessageCodeBean dataBean) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button clickable.
                        if (dataBean.getErrno() == 0) {
                            if (timeCount != null) {
                                timeCount.start();
                            }
                        } else if (getContext() != null) {
                            // The server's message is shown only while getContext still returns a
                            // context, so a reply arriving after the dialog is gone shows nothing.
                            Toast.makeText(getContext(), dataBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Verifies the phone and code with the server before reporting: errno 0 calls success with the
     * same strings, and any other errno calls fail and shows the server's message.
     */
    private void httpCheckMsgCode() {
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "请输入验证码",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phone);
        jsonObject.addProperty("code", code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().checkMsgCode(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CheckMsgCodeBean>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", "" + e.getMessage(), e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CheckMsgCodeBean dataBean) {
                        if (dataBean.getErrno() == 0) {
                            // phone and code are the values read when the request was made and are
                            // captured by the observer, so edits made while it runs are not
                            // reflected.
                            changeBankAcountListener.success(phone, "" + code);
                        } else {
                            changeBankAcountListener.fail();
                            Toast.makeText(getContext(), dataBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public interface ChangeBankAcountListener {
        void success(String phone,String code);
        void fail();
    }

    /**
     * Drives the get-code button's label and clickability; millisInFuture and countDownInterval
     * only keep copies of the constructor values.
     */
    class TimeCount extends CountDownTimer {
        Long millisInFuture;
        Long countDownInterval;
        TextView tv;

        public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
            this.tv = tv;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv.setText("获取验证码");
            // Clickable again so the user can request a new code.
            tv.setClickable(true);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv.setClickable(false);
            // Whole seconds by integer division, for example 59400 ms left shows 59.
            tv.setText("重新发送" + millisUntilFinished / 1000 + " 秒");
        }
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_change_bank_acount;
    }
}
