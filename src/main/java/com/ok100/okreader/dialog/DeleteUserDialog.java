/*
 * Shows a non-cancelable confirm dialog whose two buttons report to a DeleteUserDialogListener,
 * while a tap on the outer layout only dismisses it. All three views share this class's onClick,
 * which picks the action by view id. The buttons leave closing to the listener, which must be set
 * through setOnOffDialogListener before either button is tapped.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.view.BaseDialog;

@SuppressLint("ValidFragment")
public class DeleteUserDialog extends BaseDialog implements View.OnClickListener {


    TextView tv_commit;


    TextView tv_cancel;


    RelativeLayout rl_all;

    private Context mContext;

    public DeleteUserDialog(Context context) {
        mContext = context;
    }



    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_delete_user;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        tv_cancel.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        rl_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The choice is made by resource id, so any other view routed here falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                offDialogListener.cancleListener();
                break;
            case R.id.tv_commit:
                offDialogListener.commitListener();
                break;
            case R.id.rl_all:
                dismiss();
                break;
        }

    }

    /**
     * Null until setOnOffDialogListener runs; the cancel and commit cases call it directly.
     */
    private DeleteUserDialogListener offDialogListener;

    public interface DeleteUserDialogListener {
        void commitListener();

        void cancleListener();
    }

    public void setOnOffDialogListener(DeleteUserDialogListener offDialogListener) {
        this.offDialogListener = offDialogListener;
    }
}
