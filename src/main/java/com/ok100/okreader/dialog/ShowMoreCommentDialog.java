/*
 * Presents a single text action, labelled in init. Tapping it calls the host's
 * CommitDialogListener.commit and then dismisses; tapping the outer rl_all area only dismisses.
 * The listener is supplied through setOnOffDialogListener.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.view.BaseDialog;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ShowMoreCommentDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;


    private TextView tv_show_comment;
    long payid;

    /**
     * Must be set before the text can be tapped, because commit() is called on it directly.
     */
    private CommitDialogListener commitDialogListener;

    ArrayList<DefultGridViewBean> defultGridViewBeans=new ArrayList<>();
    public ShowMoreCommentDialog(Context context) {
        mContext = context;

    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        tv_show_comment = (TextView)         rootView        .findViewById(R.id.tv_show_comment);

        // 设置监听
        RelativeLayout rl_all=(RelativeLayout) rootView.findViewById(R.id.rl_all);
        // The outer container dismisses on tap, acting as a touch-outside-to-close area because
        // cancelable() returns false.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_show_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host callback runs before dismiss, so the host can act while the dialog is
                // still attached.
                commitDialogListener.commit();
                dismiss();
            }
        });

        tv_show_comment.setText("查看评论");

    }






    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_show_more_comment;
    }

    /**
     * Empty: clicks are handled by the anonymous listeners installed in init instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }


    public interface CommitDialogListener{
        void commit( );
    }
    public void setOnOffDialogListener(CommitDialogListener commitDialogListener) {
        this.commitDialogListener = commitDialogListener;
    }
}
