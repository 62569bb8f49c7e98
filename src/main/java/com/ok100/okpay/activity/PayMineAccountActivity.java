/*
 * Shows whether the user's account is set up by setting the text and color of a single label. The
 * field status mirrors that label. Each signInfo request, sent when the screen is built and again
 * whenever it resumes, sets status to "1" or "0" and updates the label. Tapping the label opens
 * BindAccountActivity and passes the current status as an extra. Because the request runs again on
 * resume, the label is refreshed when the user returns from that screen. httpUserInfo can also set
 * status and the label, taking the value from the user's aliStatus field.
 */
package com.ok100.okpay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.BindAccountActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.my.SignInfoBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayMineAccountActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View{

    /**
     * Holds "0" until a reply arrives; signInfo only ever writes "0" or "1", while httpUserInfo
     * copies the server's aliStatus as received.
     */
    String status="0";

    @BindView(R.id.tv_text_set)
    TextView tv_text_set;

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Also sent from onResume, so on first display the request can run twice, and whichever
        // reply arrives last decides the label.
        httSignInfoBean();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after BindAccountActivity
        // closes, so a newly bound account shows up.
        httSignInfoBean();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_pay_account;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tv_text_set and the click handler to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_text_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_text_set:
                // BindAccountActivity receives the current status under the "status" extra; before
                // any reply arrives this is "0".
                if (status.equals("0")){
                    Intent intent = new Intent(this, BindAccountActivity.class);
                    intent.putExtra("status",status+"");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, BindAccountActivity.class);
                    intent.putExtra("status",status+"");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sets status from aliStatus: "1" shows the set label in one color, and any other value shows
     * the unset label in another. A non-zero errno shows the server's errmsg instead.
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
                    public void onSuccess(UserInfoBean bean) {
                        String errmsg = bean.getErrmsg();
                        if (bean.getErrno()==0){
                            status=bean.getData().getAliStatus();
                            if (bean.getData().getAliStatus().equals("1")){
                                tv_text_set.setTextColor(Color.parseColor("#ffcccccc"));
                                tv_text_set.setText("已设置");
                            }else {
                                tv_text_set.setTextColor(Color.parseColor("#ff108cff"));
                                tv_text_set.setText("未设置");
                            }
                        }else {
                            Toast.makeText(PayMineAccountActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    private void httSignInfoBean() {
        // The request body is an empty JSON object, so it serializes to {} and is sent with a JSON
        // UTF-8 content type.
        JsonObject jsonObject = new JsonObject();
        RequestBody registerBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .signInfo(registerBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(SignInfoBean bean) {
                        // Only errno 0 counts as set; for example, any non-zero errno sets status
                        // to "0" and shows the unset label, even if the account was shown as set
                        // before.
                        if (bean.getErrno()==0){
                            status="1";
                            tv_text_set.setTextColor(Color.parseColor("#ffcccccc"));
                            tv_text_set.setText("已设置");
                        }else {
                            status="0";
                            tv_text_set.setTextColor(Color.parseColor("#ff108cff"));
                            tv_text_set.setText("未设置");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On a network or mapping failure, status and the label keep their
                        // previous values.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

}
