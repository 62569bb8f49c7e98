/*
 * Action sheet for a chat message offering copy, delete and cancel. Copy and delete are forwarded
 * to the listener set through setPhotoChooseDialogListener, while cancel and a tap on rl_al close
 * the dialog. The copy option can be hidden, but only before the view is built.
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
public class DeleteChatMessageDialog  extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    RelativeLayout rl_al;

    TextView tv_copy;
    TextView tv_delete;
    TextView tv_cancle;

    /**
     * Read once, in init, so setShowCopy must be called before the dialog is shown; calling it
     * later does not hide the copy option.
     */
    private boolean isShowCopy=true;



    public DeleteChatMessageDialog(Context context) {
        this.mContext = context;
        setTransNumber(0.5F);
    }

    public void setShowCopy(boolean isShowCopy) {
        this.isShowCopy = isShowCopy;
    }

    private DeleteChatMessageDialogListener deleteChatMessageDialogListener;

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_delete_chat_message;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rl_al = view.findViewById(R.id.rl_al);

        tv_copy = view.findViewById(R.id.tv_copy);
        tv_delete = view.findViewById(R.id.tv_delete);
        tv_cancle = view.findViewById(R.id.tv_cancle);

        if (!isShowCopy){
            tv_copy.setVisibility(View.GONE);
        }

        rl_al.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Delete and copy do not dismiss, so the listener must close the dialog itself if
                // needed; with no listener set, these taps do nothing.
                if (deleteChatMessageDialogListener != null) {
                    deleteChatMessageDialogListener.bottonDelete();
                }
                break;
            case R.id.tv_copy:
                if (deleteChatMessageDialogListener != null) {
                    deleteChatMessageDialogListener.bottonCopy();
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            // A tap on the rl_al container closes the dialog just like cancel.
            case R.id.rl_al:
                dismiss();
                break;
        }
    }

    public void setPhotoChooseDialogListener(DeleteChatMessageDialogListener listener) {
        this.deleteChatMessageDialogListener = listener;
    }

    public interface DeleteChatMessageDialogListener {
        void bottonDelete();
        void bottonCopy();
    }
}
