/*
 * Two-button confirmation dialog whose button labels come from the five-argument constructor; a
 * null or empty label keeps the layout's own text. Tapping either button reports it to the
 * IosPopListener with an empty string and then dismisses the dialog.
 */
package com.ok100.okreader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseSmallDialog;

public class DefultDialogIOSTwoPop extends BaseSmallDialog implements View.OnClickListener {

    private Context mContext;
    private TextView tv_title;
    private String title;
    private String content;
    private TextView tv_content;
    private String choose1;
    private TextView tv_choose1;
    private String choose2;
    private TextView tv_choose2;
    /**
     * Receives which button was tapped; the string it gets is always empty.
     */
    private IosPopListener iosPopListener;
    private String projectId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setIosPopListener(IosPopListener listener) {
        this.iosPopListener = listener;
    }


    /**
     * Sets no labels, so both buttons keep the layout text.
     */
    public DefultDialogIOSTwoPop(Context context) {
        this.mContext = context;
    }

    public DefultDialogIOSTwoPop(Context context, String content) {
        this.mContext = context;
        this.content = content;
    }

    public DefultDialogIOSTwoPop(Context context, String title, String content, String choose1, String choose2) {
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.choose1 = choose1;
        this.choose2 = choose2;
    }

    /**
     * The listener is called without a null check, so setIosPopListener must be called before a
     * button can be tapped; it runs before dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose1:
                iosPopListener.setChoose1("");
                dismiss();
                break;
            case R.id.tv_choose2:
                iosPopListener.setChoose2("");
                dismiss();
                break;
        }
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.defult_dialog_ios_pop_two;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        tv_choose1 = (TextView) view.findViewById(R.id.tv_choose1);
        tv_choose2 = (TextView) view.findViewById(R.id.tv_choose2);

        // TextUtils.isEmpty treats null and "" alike, so either keeps the layout's label.
        if (!TextUtils.isEmpty(choose1)) {
            tv_choose1.setText(choose1);
        }
        if (!TextUtils.isEmpty(choose2)) {
            tv_choose2.setText(choose2);
        }


        tv_choose1.setOnClickListener(this);
        tv_choose2.setOnClickListener(this);

    }

    /**
     * One method per button; the String argument carries no data from this dialog.
     */
    public interface IosPopListener {
        void setChoose1(String choose1);

        void setChoose2(String choose2);
    }
}
