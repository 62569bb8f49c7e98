/*
 * Base dialog fragment for payment screens. Subclasses supply the layout, the outside-touch rule
 * and an init step. This class inflates the layout, sizes a transparent full-screen window, and
 * calls init from onActivityCreated with the inflated view. onCreateView keeps that view in
 * mContentView, which findViewById searches, so lookups only work after inflation. The pay helpers
 * start WeChat or Alipay payment through the host activity and report the outcome either by a
 * toast plus dismiss or through a PayStateListener, while the nested interfaces let a host feed
 * order data to a dialog.
 */
package com.ok100.newoder.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.tools.ScreenUtils;
import com.ok100.newoder.localbean.OderPostBean;
import com.ok100.newoder.localbean.SkillOderPostBean;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.CreateOrderBean;
import com.ok100.okreader.utils.AliPayUtils;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.wxapi.WXPayEntryActivity;

import io.github.rockerhieu.emojicon.util.Utils;

public abstract class BasePayDialog extends DialogFragment {
    private View mContentView;
    /**
     * Dim amount read once in onCreateView, so setTransNumber only has an effect if it is called
     * before the view is created.
     */
    public float transNumber = 0.3f;

    public void setTransNumber(float transNumber) {
        this.transNumber = transNumber;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why the full-screen
        // theme is applied here in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullSreenDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setDimAmount(transNumber);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),
                    android.R.color.transparent));
            // The height is the screen height minus the status bar, for example 1920 - 60 = 1860
            // pixels; a result of 0 falls back to MATCH_PARENT.
            int height = io.github.rockerhieu.emojicon.util.Utils.getScreenHeight(getActivity())
                    - ScreenUtils.getStatusBarHeight(getContext());
            if (height == 0) {
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Writing these attributes back sets the dim to 0, replacing the transNumber dim
            // applied above for this window.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }//外部是否取消
        // Returning true from cancelable() turns cancel-on-outside-touch off, and returning false
        // turns it on.
        if (cancelable()) {
            getDialog().setCanceledOnTouchOutside(false);
        } else {
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Inflated without a parent; the view is kept so that init and findViewById can reach it
        // later.
        mContentView = inflater.inflate(getLayoutID(), null, false);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mContentView is already set when the subclass init receives
        // it.
        init(savedInstanceState, mContentView);
    }

    protected abstract void init(Bundle savedinState, View view);

    protected abstract boolean cancelable();

    protected abstract int getLayoutID();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean isShowing() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    /**
     * Needs getDialog() to be non-null, so it cannot run before the dialog exists.
     */
    protected void setAnimID(int style) {
        getDialog().getWindow().getAttributes().windowAnimations = style;
    }

    /**
     * Searches only the inflated content view, so it must not be called before onCreateView has
     * stored it.
     */
    protected View findViewById(int res) {
        return mContentView.findViewById(res);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the MATCH_PARENT width and height set here replace
        // the status-bar-adjusted height chosen there.
        Window win = getDialog().getWindow();
        // 一定要设置Background，如果不设置，window属性设置无效
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            WindowManager.LayoutParams lp = win.getAttributes();
            // 宽度充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 高度充满全屏
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
    }

    //微信支付
    public void weixinPay(CreateOrderBean.DataBean dataBean) {
        // With no host activity, payment is not started, and no toast, dismissal or callback
        // follows.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Success shows a toast and closes the dialog; failure ignores the result code and leaves
        // the dialog open.
        WXPayEntryActivity.payWx(activity, dataBean, new WXPayEntryActivity.WxpayCallback() {
            @Override
            public void success() {
                ToastUtils.show("支付完成");
                dismiss();
            }

            @Override
            public void fail(int result) {
                ToastUtils.show("支付失败");
            }
        });
    }

    //支付宝支付
    public void alipay(String bean) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new AliPayUtils(activity, new AliPayUtils.AliPayCallback() {
            @Override
            public void payFinish(String resultStatus) {
                // Only the status string "9000" counts as a completed payment; any other value,
                // including null, takes the failure branch.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show("支付完成");
                    dismiss();
                } else {
                    ToastUtils.show("支付失败");
                }
            }
        }).payV2(bean);
    }

    //微信支付
    public void weixinPay(CreateOrderBean.DataBean dataBean, PayStateListener sateListener) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        WXPayEntryActivity.payWx(activity, dataBean, new WXPayEntryActivity.WxpayCallback() {
            @Override
            public void success() {
                ToastUtils.show("支付完成");
                sateListener.isPay(true);
            }

            @Override
            public void fail(int result) {
                sateListener.isPay(false);
                ToastUtils.show("支付失败");
            }
        });
    }

    //支付宝支付
    public void alipay(String bean, PayStateListener sateListener) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new AliPayUtils(activity, new AliPayUtils.AliPayCallback() {
            @Override
            public void payFinish(String resultStatus) {
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show("支付完成");
                    sateListener.isPay(true);
                } else {
                    sateListener.isPay(false);
                    ToastUtils.show("支付失败");
                }
            }
        }).payV2(bean);
    }

    /**
     * Receives the outcome from the pay methods that take a listener.
     */
    public interface PayStateListener {
        public void isPay(boolean isSuccess);
    }

    /**
     * Host contract for a pay dialog that works with SkillOderPostBean; PayNowListener below has
     * the same four methods but returns OderPostBean.
     */
    public interface PayListener {
        //创建订单、调起支付
        public void payNow();

        //传递参数
        public SkillOderPostBean getData();

        //游戏名称
        public String getGameName();

        //前往某页
        public void toPage(int type);
    }

    public interface PayNowListener {
        //创建订单、调起支付
        public void payNow();

        //传递参数
        public OderPostBean getData();

        //游戏名称
        public String getGameName();

        //前往某页
        public void toPage(int type);
    }
}
