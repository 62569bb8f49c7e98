// Stand-in for the Alipay face-verification SDK (com.alipay.mobile.android.verify.sdk.ServiceFactory).
// There is no Alipay here, so every verification request is refused: the callback gets
// resultStatus "4000" (Alipay not available) on the main Looper.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private ServiceFactory() {
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /** The business code for verifying without the Alipay app. */
    public String getBizCode(Context context) {
        return "FACE_SDK";
    }

    public void startService(Activity activity, JSONObject requestInfo, ICallback callback) {
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", "4000");
        response.put("memo", "支付宝未安装");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
        }
    }
}
