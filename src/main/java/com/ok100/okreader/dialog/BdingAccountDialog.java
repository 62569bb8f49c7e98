/*
 * Confirm/cancel dialog about binding an account: confirming calls the listener registered with
 * setOnOffDialogListener and then dismisses, while cancelling only dismisses.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.R;

import com.ok100.okreader.view.BaseDialog;

@SuppressLint("ValidFragment")
public class BdingAccountDialog extends BaseDialog implements View.OnClickListener {
   private ApplyTixianDialogListener applyTixianDialogListener;
    public TextView tv_commit, tv_cancel;
    /**
     * A value of 1 makes init swap in a title and body text saying a payment account must be bound
     * before withdrawing; any other value keeps the layout's text.
     */
    private int type = 0;

    /**
     * The context argument is not kept; only the type is stored for init to read.
     */
    public BdingAccountDialog(Context mContext, int ftype) {
        this.type = ftype;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setCancelable(true);
        if (type == 1) {
            TextView tv_title = (TextView) findViewById(R.id.title);
            tv_title.setText("未绑定支付宝账户");
            TextView tv_content = (TextView) findViewById(com.airbnb.lottie.R.id.content);
            tv_content.setText("需要绑定一个支付宝账户才能进行提现操作哦");
        }
        tv_commit = (TextView) view.findViewById(com.ok100.okreader.R.id.tv_commit);
        tv_cancel = (TextView) view.findViewById(com.ok100.okreader.R.id.tv_cancel);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one the confirm button just closes the dialog.
                if (applyTixianDialogListener != null) {
                    applyTixianDialogListener.Success();
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Has to be set before the confirm button is tapped for the caller to hear about it.
     */
    public void setOnOffDialogListener(ApplyTixianDialogListener applyTixianDialogListener) {
        this.applyTixianDialogListener = applyTixianDialogListener;
    }

    public interface ApplyTixianDialogListener {
        void Success();
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return com.ok100.okreader.R.layout.dialog_bding_account;
    }
}
