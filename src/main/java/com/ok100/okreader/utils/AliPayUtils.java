/*
 * Runs an Alipay payment for an order string off the main thread and hands the resulting status
 * code to the callback on the main thread. payV2 wraps the blocking SDK call in a Single that is
 * subscribed on the io scheduler and observed on the main thread, so the callback may touch views.
 * The activity and callback given to the constructor serve every payment. A missing status arrives
 * as "", and any thrown error is reported as "4000".
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付：把服务端签好的订单串交给支付宝 SDK，在主线程把 resultStatus（9000 成功，
 * 6001 取消，4000 失败……）交给回调。是否到账由调用方再向服务端查询。
 */
public class AliPayUtils {

    private Activity activity;
    private AliPayCallback aliPayCallback;

    public AliPayUtils(Activity activity, AliPayCallback aliPayCallback) {
        this.activity = activity;
        this.aliPayCallback = aliPayCallback;
    }

    /**
     * payV2 会阻塞，所以放在 io 线程里调用。
     */
    public void payV2(String orderInfo) {
        // fromCallable defers the SDK call until subscribe, so it runs on the io scheduler set
        // below. fromCallable treats a null result as an error, so mapping a null status to ""
        // keeps that case in onSuccess instead of onError.
        Single.fromCallable(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            return resultStatus == null ? "" : resultStatus;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String resultStatus) {
                        Log.e("alipay", "resultStatus=" + resultStatus);
                        if (aliPayCallback != null) {
                            aliPayCallback.payFinish(resultStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("alipay", "" + e.getMessage());
                        if (aliPayCallback != null) {
                            aliPayCallback.payFinish("4000");
                        }
                    }
                });
    }

    public interface AliPayCallback {
        void payFinish(String resultStatus);
    }
}
