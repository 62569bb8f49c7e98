/*
 * Runs a real-name face verification flow from a name and ID-number form. Tapping commit asks the
 * server for a certify id, then for a certify URL, and hands that URL to the verification SDK to
 * launch the external check. When the activity receives a new intent carrying data, it queries the
 * server for the result and opens the success screen. certifyId, bizCode, newUrl and waitForResult
 * are filled in along this chain, so the steps must run in order: bizCode and newUrl before the
 * SDK launch, and waitForResult before the result query will fire.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.GetCertifIdBean;
import com.ok100.okreader.model.bean.my.GetCertifyUrlBean;
import com.ok100.okreader.model.bean.my.GetQueryBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.HideKeyboardUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 阿里学习活体检测
 */

public class AliInditifyActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edittext_number)
    EditText edittextNumber;
    @BindView(R.id.edittext_name)
    EditText edittextName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    // 认证完成后的回调地址
    private String url = "example://com.ok100.okreader/AliInditifyActivity";
    //给阿里的URL
    private String newUrl = "example://com.ok100.okreader/AliInditifyActivity"; // 待认证地址
    /**
     * Set only when the SDK callback reports 9001, and cleared by queryCertifyResult before it
     * queries, so each launch leads to at most one result query.
     */
    private boolean waitForResult = false; // 支付宝返回时获取结果
    //阿里获取的 certifyId
    private String certifyId ;
    //阿里获取的 bizCode
    private String bizCode;

    /**
     * The presenter is required by the base class, but every View callback of its contract is an
     * empty override here.
     */
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_ali_inditify;
    }

    /**
     * Both fields share the same watcher logic, so the commit button is restyled after any edit to
     * either field.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        edittextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTvCommitBg();
            }
        });

        edittextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTvCommitBg();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

    }

    /**
     * Only restyles the button and never enables or disables it. For example, name "A" with an
     * empty number gives the grey style, and both filled gives white text on the active
     * background.
     */
    public void setTvCommitBg(){
        String name = edittextName.getText().toString();
        String number = edittextNumber.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)){
            tvCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg);
            tvCommit.setTextColor(Color.parseColor("#A3A5A4"));
        }else {
            tvCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg_true);
            tvCommit.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Called only from httpGetCertifyUrl, after newUrl has been replaced by the decoded certify
     * URL. newUrl starts as the callback address, and bizCode must already be set by
     * httpGetCertifyId or the method stops with a toast.
     */
    public void gotoAliCertifId(){
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("url",newUrl);
        requestInfo.put("certifyId",certifyId);
        requestInfo.put("bizCode",bizCode);
        if (TextUtils.isEmpty(newUrl)) {
            Toast.makeText(this,"请填写url",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bizCode)) {
            Toast.makeText(this,"请先生成bizCode",Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("requestInfo",requestInfo.toString());
        // Only two resultStatus values are handled; any other status leaves waitForResult false,
        // so no result query follows.
        ServiceFactory.build().startService(this, requestInfo, new ICallback() {
            @Override
            public void onResponse(Map<String, String> response) {
                String resultCode = response.get("resultStatus");
                // 9001 means the result is read later, when the return intent reaches onNewIntent.
                if ("9001".equals(resultCode)) {
                    // 等待从支付宝返回后查询结果
                    waitForResult = true;
                } else if ("4000".equals(resultCode)) {
                    Toast.makeText(AliInditifyActivity.this,"请安装支付宝",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * bizCode is taken from the SDK first so that the later check in gotoAliCertifId passes. The
     * JSON body carries the trimmed name, the trimmed number and the encoded return address.
     */
    private void httpGetCertifyId() {
        bizCode = ServiceFactory.build().getBizCode(this);
        JsonObject object = new JsonObject();
        String strName = edittextName.getText().toString().trim();
        String strNumber = edittextNumber.getText().toString().trim();
        object.addProperty("cert_name",strName);
        object.addProperty("cert_no",strNumber);
        try {
            // The return address is URL-encoded before being placed in the JSON. If encoding
            // throws, return_url is simply left out of the body.
            object.addProperty("return_url", URLEncoder.encode(url,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance()
                .getApi()
                .getCertifyId(requestBody)
                .map(new MyFunction<GetCertifIdBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetCertifIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetCertifIdBean getCertifIdBean) {
                        String errmsg = getCertifIdBean.getErrmsg();
                        int errno = getCertifIdBean.getErrno();
                        // errno 0 is the only success case; it stores certifyId, which the later
                        // result query reuses, and chains straight into the URL request.
                        if (errno == 0){
                            GetCertifIdBean.DataBean data = getCertifIdBean.getData();
                            certifyId = data.getCertifId();
                            httpGetCertifyUrl(certifyId);
                        }else {
                            Toast.makeText(AliInditifyActivity.this,getCertifIdBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                        // The button is re-enabled whatever errno is, and also in onError, so the
                        // user can retry after any outcome of this first request.
                        tvCommit.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                        tvCommit.setEnabled(true);
                    }
                });
    }

    /**
     * errno is not checked here: a response with null data ends the flow silently, and a network
     * error is only logged.
     */
    private void httpGetCertifyUrl(String certifId) {
        RemoteRepository.getInstance()
                .getApi()
                .getCertifyUrl(certifId)
                .map(new MyFunction<GetCertifyUrlBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetCertifyUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetCertifyUrlBean getCertifyUrlBean) {
                        if (getCertifyUrlBean.getData() != null) {
                            try {
                                // If decoding throws, newUrl keeps its previous value and the SDK
                                // launch still goes ahead.
                                newUrl = URLDecoder.decode(getCertifyUrlBean.getData().getCertifyUrl(),"utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            gotoAliCertifId();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Checks errno in the server response. Zero opens the success screen and closes this form; any
     * other value shows the server message and leaves the form open.
     */
    private void httpGetQuery(String certifId) {
        RemoteRepository.getInstance()
                .getApi()
                .getQuery(certifId)
                .map(new MyFunction<GetQueryBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetQueryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetQueryBean getQueryBean) {
                        if (getQueryBean.getErrno() == 0){
                            Intent intent = new Intent(AliInditifyActivity.this,AliInditifySuccessActivity.class);
                            AliInditifyActivity.this.startActivity(intent);
                            // Finishing here means going back from the success screen does not
                            // return to the filled form.
                            AliInditifyActivity.this.finish();
                        }else{
                            Toast.makeText(AliInditifyActivity.this,getQueryBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Only the number is checked; an empty name still starts a request. Disabling the
                // button prevents a second request chain while the first is pending.
                if (!TextUtils.isEmpty(edittextNumber.getText().toString())){
                    tvCommit.setEnabled(false);
                    httpGetCertifyId();
                }
                break;
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }
    /**
     * The return from the external verification arrives here as a new intent, which is what
     * triggers the result query.
     */
    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        queryCertifyResult(intent);
    }


    /**
     * 支付宝活体认证返回时，查询认证结果
     */
    protected void queryCertifyResult(Intent intent) {
        // A query needs a non-null intent, a data URI on it, and a pending launch flagged by
        // waitForResult; if any of these is missing, the method does nothing.
        if (intent == null) {
            return;
        }
        if (intent.getData() == null) {
            return;
        }
        if (waitForResult) {
            // 原生
            waitForResult = false;
            httpGetQuery(certifyId);
        }

    }
    /**
     * Runs on every touch before normal dispatch, so the helper can dismiss the keyboard; the
     * event is still passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        HideKeyboardUtils.hideKeyboard(ev,this);
        return super.dispatchTouchEvent(ev);
    }

}
