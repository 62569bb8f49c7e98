package com.ok100.okreader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing a layout at the bottom of the screen (the photo source sheet). The layout's
 * views are handed to the CustomerViewInterface once the dialog is shown.
 */
public class CustomerDialog {
    private final Context mContext;
    private final int mLayoutId;
    private boolean mIfClick;
    private AlertDialog mDlg;
    private CustomerViewInterface mListener;

    public CustomerDialog(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    /**
     * true: a tap outside the layout closes the dialog.
     */
    public void setDlgIfClick(boolean ifClick) {
        this.mIfClick = ifClick;
        if (mDlg != null) {
            mDlg.setCanceledOnTouchOutside(ifClick);
        }
    }

    public void setOnCustomerViewCreated(CustomerViewInterface listener) {
        this.mListener = listener;
    }

    public void showDlg() {
        mDlg = new AlertDialog.Builder(mContext).create();
        mDlg.setCanceledOnTouchOutside(mIfClick);
        mDlg.show();
        Window window = mDlg.getWindow();
        if (window != null) {
            window.setContentView(mLayoutId);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (mListener != null) {
                mListener.getCustomerView(window, mDlg);
            }
        }
    }

    public void dismissDlg() {
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }

    /**
     * The shown dialog; null before showDlg.
     */
    public AlertDialog getDlg() {
        return mDlg;
    }

    public interface CustomerViewInterface {
        void getCustomerView(Window window, AlertDialog dlg);
    }
}
