/*
 * A non-cancelable small dialog that colors two six-character ranges blue in both its title and
 * its content text, and opens HelpCenterActivity when either is tapped. A tap on refuse or agree
 * is reported to a XieyiFirstListener, and then the dialog closes. Its listener interface is
 * separate from the one in XieyiFirstAgainDialog, so a caller showing both dialogs implements
 * each. setXieyiFirstListener must be called first, since onClick uses the listener without a null
 * check.
 */
package com.ok100.okreader.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ok100.okreader.R;
import com.ok100.okreader.activity.HelpCenterActivity;
import com.ok100.okreader.base.BaseSmallDialog;

public class XieyiFirstDialog extends BaseSmallDialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_refuse;
    private TextView tv_agree;
    private TextView tv_content;
    private String projectId;
    private XieyiFirstListener xieyiFirstListener;
    private TextView tv_title;

    public XieyiFirstDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void setXieyiFirstListener(XieyiFirstListener xieyiFirstListener) {
        this.xieyiFirstListener = xieyiFirstListener;
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids reach a callback here; the title and content end up with their
        // own listeners set later in init.
        int id = v.getId();
        if (id == R.id.tv_refuse) {
            xieyiFirstListener.clickRefuse();
            dismiss();
        } else if (id == R.id.tv_agree) {
            xieyiFirstListener.clickAgree();
            dismiss();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_xieyi_first;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setCancelable(false);
        tv_refuse = view.findViewById(R.id.tv_refuse);//获取控件
        tv_agree = view.findViewById(R.id.tv_agree);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        // Title ranges are [1,7) and [8,14); the offsets depend on the exact string resource, and
        // setSpan throws IndexOutOfBoundsException if the title is shorter than 14 characters.
        SpannableString spannableString = new SpannableString(tv_title.getText().toString());
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#108CFF"));
        spannableString.setSpan(span1, 1, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#108CFF"));
        spannableString.setSpan(span2, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        // Content ranges are [5,11) and [12,18), set the same way on a second SpannableString.
        SpannableString spannableString1 = new SpannableString(tv_content.getText().toString());
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#108CFF"));
        spannableString1.setSpan(span3, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span4 = new ForegroundColorSpan(Color.parseColor("#108CFF"));
        spannableString1.setSpan(span4, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString1);
        // A view keeps only one click listener, so the anonymous listeners set on tv_content and
        // tv_title further down replace these two, and tapping either opens HelpCenterActivity
        // instead of calling onClick.
        tv_title.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(intent);
            }
        });
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Returning false here and calling setCancelable(false) in init leave the two buttons as the
     * only way to close the dialog.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    public interface XieyiFirstListener {
        void clickRefuse();

        void clickAgree();
    }
}
