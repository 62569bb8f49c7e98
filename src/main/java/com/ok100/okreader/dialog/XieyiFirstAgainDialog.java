/*
 * A non-cancelable small dialog that colors two fixed character ranges of its layout text blue and
 * opens HelpCenterActivity when that text is tapped. A tap on refuse or agree is passed to a
 * XieyiFirstListener, and then the dialog closes. setXieyiFirstListener has to be called before
 * either button can be pressed, because onClick calls the listener without a null check.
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

public class XieyiFirstAgainDialog extends BaseSmallDialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_refuse;
    private TextView tv_agree;
    private TextView tv_content;
    private String projectId;
    private XieyiFirstListener xieyiFirstListener;

    public XieyiFirstAgainDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void setXieyiFirstListener(XieyiFirstListener xieyiFirstListener) {
        this.xieyiFirstListener = xieyiFirstListener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id; the listener is called
        // before dismiss, so the callback runs before the dialog closes.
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
        return R.layout.dialog_xieyi_first_again;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Together with cancelable() returning false, this keeps back presses and outside taps
        // from closing the dialog, so only the two buttons end it.
        setCancelable(false);
        tv_refuse = view.findViewById(R.id.tv_refuse);//获取控件
        tv_agree = view.findViewById(R.id.tv_agree);
        tv_content = view.findViewById(R.id.tv_content);
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        // The span offsets index the layout's text: each range is six characters long, [31,37) and
        // [38,44), with the end excluded. They must be moved if the string resource changes, and
        // setSpan throws IndexOutOfBoundsException if the text is shorter than 44 characters.
        SpannableString spannableString = new SpannableString(tv_content.getText().toString());
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#108CFF"));
        spannableString.setSpan(span1, 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#108CFF"));
        spannableString.setSpan(span2, 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // The whole text view is one click target, so tapping anywhere in it, not only on the blue
        // parts, starts HelpCenterActivity.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    public interface XieyiFirstListener {
        void clickRefuse();

        void clickAgree();
    }
}
