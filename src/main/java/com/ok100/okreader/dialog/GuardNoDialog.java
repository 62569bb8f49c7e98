/*
 * Shows a non-cancelable two-button dialog whose content box is sized to four fifths of the screen
 * width. Tapping either button reports the choice to the XieyiFirstListener given through
 * setXieyiFirstListener and then closes the dialog. The listener has to be set before the dialog
 * is shown, because both click branches call it without a check.
 */
package com.ok100.okreader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzf.easyfloat.utils.DisplayUtils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseSmallDialog;

public class GuardNoDialog extends BaseSmallDialog implements View.OnClickListener {
    private ImageView tv_refuse;
    private TextView tv_agree;
    private String projectId;
    private Context mContext;

    public void setXieyiFirstListener(XieyiFirstListener xieyiFirstListener) {
        this.xieyiFirstListener = xieyiFirstListener;
    }

    private XieyiFirstListener xieyiFirstListener;

    public GuardNoDialog(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        // Agree and refuse each call their listener method first and dismiss afterwards, so the
        // callback runs while the dialog is still attached.
        switch (view.getId()) {
            case R.id.tv_agree:
                xieyiFirstListener.clickAgree();
                dismiss();
                break;
            case R.id.tv_refuse:
                xieyiFirstListener.clickRefuse();
                dismiss();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Together with cancelable() returning false, this leaves the dialog closable only through
        // the two buttons.
        setCancelable(false);
        int screenWidth = DisplayUtils.INSTANCE.getScreenWidth(App.getContext());
        tv_refuse = view.findViewById(R.id.tv_refuse);
        tv_agree = view.findViewById(R.id.tv_agree);
        View ll_ok = findViewById(R.id.ll_ok);
        // The width is divided before it is multiplied, so any remainder is lost first: a 1080 px
        // screen gives 1080 / 5 = 216, then 216 * 4 = 864 px.
        ll_ok.getLayoutParams().width = (screenWidth / 5) * 4;
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
    }

    public interface XieyiFirstListener {
        void clickAgree();

        void clickRefuse();
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_guard_no;
    }

}
