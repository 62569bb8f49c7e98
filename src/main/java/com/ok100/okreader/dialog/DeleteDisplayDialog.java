/*
 * Shows a non-cancelable dialog with three text buttons and passes each tap to one
 * DelteteDialogListener, which must be set through setOnOffDialogListener before any button is
 * tapped. A constructor flag, read in init, can hide the tv_fabu button. Taps on either outer
 * container close the dialog without calling the listener. The three buttons never dismiss the
 * dialog themselves, so closing it after a choice is left to the listener.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.view.BaseDialog;

@SuppressLint("ValidFragment")
public class DeleteDisplayDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_cancel;
    public TextView tv_delete;
    public TextView tv_fabu;
    private LinearLayout ll_all;
    private RelativeLayout rl_all;
    /**
     * Read only in init, so it matters only when it is passed to the constructor before the view
     * is built.
     */
    private boolean isHideFabu = false;
    private Context context;

    public DeleteDisplayDialog(Context context) {
        this.context = context;
    }

    public DeleteDisplayDialog(Context context, boolean isHideFabu) {
        this.context = context;
        this.isHideFabu = isHideFabu;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_delete_display;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        tv_fabu = (TextView) view.findViewById(R.id.tv_fabu);
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
        if (isHideFabu) {
            tv_fabu.setVisibility(View.GONE);
        }
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Both containers close the dialog directly and skip the listener, so the caller is not
        // told about a close from outside the buttons.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each button only calls the listener; the dialog stays open unless the listener dismisses
        // it.
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delteteDialogListener.clickFabu();
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delteteDialogListener.clickDelet();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delteteDialogListener.clickCancel();

            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Null until setOnOffDialogListener runs; the three button handlers call it directly, so it
     * has to be set before the dialog is used.
     */
    DelteteDialogListener delteteDialogListener;

    public interface DelteteDialogListener {
        void clickFabu();

        void clickDelet();

        void clickCancel();
    }

    public void setOnOffDialogListener(DelteteDialogListener delteteDialogListener) {
        this.delteteDialogListener = delteteDialogListener;
    }
}
