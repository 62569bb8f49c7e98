/*
 * Starts a WeChat payment from a server-made order and routes its outcome, whether from the SDK or
 * from a failed launch, into one static callback. payWx stores the callback in a static field,
 * fills a PayReq from the order bean and sends it. The SDK then opens this activity, whose
 * onCreate or onNewIntent hands the intent back to the SDK, which calls onResp. payResult reads
 * and clears the static field before calling success or fail, so each stored callback hears at
 * most one result, and a later payWx replaces an unanswered one.
 */
package com.ok100.okreader.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ok100.okreader.ConstantsReader;
import com.ok100.okreader.model.bean.my.CreateOrderBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * description: 微信支付回调
 * payWx 把服务端下单结果交给微信；微信支付完成后回到本页面的 onResp，结果交给 WxpayCallback。
 * 微信没能调起（未安装、版本不支持、参数不全）时，按同一条 onResp 路径回一个失败结果。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The callback of the payment in progress; one payment at a time, cleared once answered.
     */
    private static WxpayCallback wxpayCallback;

    private IWXAPI api;

    public static void payWx(Context context, CreateOrderBean.DataBean dataBean, WxpayCallback callback) {
        // Stored before sending, so the reply, which arrives in a separate activity instance, can
        // find the callback.
        wxpayCallback = callback;
        PayReq req = new PayReq();
        req.appId = ConstantsReader.WXKEY;
        req.partnerId = dataBean.getPartnerid();
        req.prepayId = dataBean.getPrepayid();
        req.packageValue = dataBean.getPackageX();
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getTimestamp();
        req.sign = dataBean.getSign();
        boolean sent;
        try {
            // A short-lived instance used only to send; the activity builds its own in onCreate to
            // receive the reply.
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(ConstantsReader.WXKEY);
            sent = api.sendReq(req);
        } catch (Exception e) {
            Log.e("wxpay", "" + e.getMessage());
            sent = false;
        }
        if (!sent) {
            // 微信未调起：与微信返回失败走同一路径
            PayResp resp = new PayResp();
            // Any code other than ERR_OK ends in fail, so this launch failure reaches the callback
            // as fail(ERR_UNSUPPORT).
            resp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
            resp.errStr = "微信未安装或版本不支持";
            resp.prepayId = req.prepayId;
            // Posted, not called directly, so the callback runs on the main thread after payWx has
            // returned, as a real reply would.
            new Handler(Looper.getMainLooper()).post(() -> payResult(resp));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConstantsReader.WXKEY);
        // Without this, the SDK never calls onResp for the intent that started the activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when the open activity is reused for a new reply.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            payResult(baseResp);
        }
        // Runs for every response type, so the activity never stays on screen; responses other
        // than pay are ignored.
        finish();
    }

    private static void payResult(BaseResp baseResp) {
        Log.e("wxpay", "errCode=" + baseResp.errCode + " " + baseResp.errStr);
        // Read, then cleared: a second response for the same payment finds null and returns
        // without calling anything.
        WxpayCallback callback = wxpayCallback;
        wxpayCallback = null;
        if (callback == null) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.success();
        } else {
            callback.fail(baseResp.errCode);
        }
    }

    public interface WxpayCallback {
        void success();

        void fail(int code);
    }
}
