/*
 * Small dialog with a title, a message and two buttons, filled from the constructor arguments when
 * init builds the view. Any null or empty argument keeps the layout's own text. A button tap
 * reports to IosPopListener with an empty string, then dismisses. The message can be replaced
 * later through setContent.
 */
package com.ok100.okreader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseSmallDialog;

public class DefultDialogIOSpop extends BaseSmallDialog implements View.OnClickListener{

    private Context mContext;
    private TextView tv_title;
    private String title;
    /**
     * Read once, in init, so changing it afterwards has no effect; setContent writes to the view
     * instead.
     */
    private String content;
    private TextView tv_content;
    private String choose1;
    private TextView tv_choose1;
    private String choose2;
    private TextView tv_choose2;
    private IosPopListener iosPopListener;
    private String projectId;
    /**
     * Valid only after init has assigned tv_content.
     */
    public void setContent(String content)
    {
        tv_content.setText(content);
    }
    public void setIosPopListener(IosPopListener listener)
    {
        this.iosPopListener = listener;
    }


    public DefultDialogIOSpop(Context context)
    {
        this.mContext = context;
    }
    /**
     * Sets only the message; title and buttons keep the layout text.
     */
    public DefultDialogIOSpop(Context context,String content)
    {
        this.mContext = context;
        this.content = content;
    }
    public DefultDialogIOSpop(Context context,String title,String content,String choose1,String choose2)
    {
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.choose1 = choose1;
        this.choose2 = choose2;
    }

    /**
     * No null check on the listener: setIosPopListener must be called before showing, and the
     * listener runs before dismiss.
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
        return R.layout.defult_dialog_ios_pop;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_content=(TextView)view.findViewById(R.id.tv_content);
        tv_choose1=(TextView)view.findViewById(R.id.tv_choose1);
        tv_choose2=(TextView)view.findViewById(R.id.tv_choose2);
        // Each text is applied only when non-empty, so passing null or "" for any argument keeps
        // that view's layout text.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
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
     * One method per button; the argument is always an empty string here.
     */
    public interface IosPopListener{
        void setChoose1(String choose1);
        void setChoose2(String choose2);
    }

}
