// Stand-in for the Alipay pay SDK (com.alipay.sdk.app.PayTask). There is no Alipay here, so every
// payment ends unpaid: "6001" (the user left the cashier) for an order string, "4000" (order
// payment failed) for an empty one. Only a test may make the next call answer paid ("9000") with
// answerPaidOnce(). Like the SDK's, payV2 is a blocking call (callers run it off the main thread).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidOnce;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the next payV2 call with an order string answers "9000" (paid). */
    public static synchronized void answerPaidOnce() {
        paidOnce = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = paidOnce;
        paidOnce = false;
        return paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (activity == null || orderInfo == null || orderInfo.trim().isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
        } else if (takePaid()) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
