/*
 * Runs the phone verification step on the layout_pay_bind screen. Tapping num checks the typed
 * number and requests a message code for it. On errno 0 it stores the phone in the host activity's
 * intent as userPhone and starts a one-minute countdown on num. Tapping next sends the remembered
 * phone with the typed code to verMobileCode and calls the listener's doNext on errno 0. Both
 * requests run on the io scheduler, report back on the main thread, show errmsg toasts for other
 * errno values and only log failures.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okpay.Utils;
import com.ok100.okpay.activity.PayAccountActivity;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountFragment extends BaseFragment {


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.num)
    TextView num;
    /**
     * Set only when num is tapped with a number that passes Utils.isTelPhoneNumber, before the
     * server has answered; it stays null until such a tap.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_pay_bind;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

    }


    @OnClick({R.id.next, R.id.num})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.num:
                // A number failing Utils.isTelPhoneNumber leaves phoneNumber unchanged and sends
                // no request.
                if (Utils.isTelPhoneNumber(et_phone.getText().toString(), App.getContext())) {
                    phoneNumber = et_phone.getText().toString();
                    httpGetMsgCode(et_phone.getText().toString());
                }

                break;
            case R.id.next:
                // Uses the phone captured at the last valid num tap, so editing et_phone
                // afterwards does not change what is verified.
                httpTestMsgCode(phoneNumber, et_num.getText().toString());
                break;
        }

    }


    /**
     * Countdown that blocks re-requesting a code: while it runs, the given TextView is unclickable
     * and shows the seconds left, and when it ends the view gets its request text back and becomes
     * clickable again.
     */
    class TimeCount extends CountDownTimer {

        TextView tv;

        Long millisInFuture;
        Long countDownInterval;

        public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
            this.tv = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Clickable is reset on every tick, so the view stays blocked for the whole count even
            // if something else re-enabled it.
            tv.setClickable(false);
            // Seconds are truncated by integer division, for example 59500 ms left shows 59.
            tv.setText("重新发送" + (millisUntilFinished / 1000) + " 秒");
        }

        @Override
        public void onFinish() {

            tv.setText("获取验证码");
            tv.setClickable(true);

        }
    }

    private void httpGetMsgCode(String phone) {

        RemoteRepository
                .getInstance()
                .getApi()
                .getPayMsgCode(phone)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0) {
                            // The phone is saved into the host's intent only after the server
                            // accepted the request, and AccountBindFragment later reads it back as
                            // userPhone.
                            getActivity().getIntent().putExtra("userPhone", phone);
                            // 60000 ms at 1000 ms steps gives a one-minute lockout of the num
                            // view.
                            TimeCount time = new TimeCount(60000, 1000, num);
                            time.start();
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The code is taken from et_num as typed, with no emptiness check, and phone is null if no
     * valid code request was made before next.
     */
    private void httpTestMsgCode(String phone, String code) {
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", phone);
        obj.addProperty("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        RemoteRepository
                .getInstance()
                .getApi()
                .verMobileCode(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // Only errno 0 lets the flow move on through doNext; otherwise the
                        // server's errmsg is shown and the user stays here.
                        if (bean.getErrno() == 0) {
                            if (getListener() != null) {
                                getListener().doNext();
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the user gets no toast, and any running
                        // countdown continues.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

}
