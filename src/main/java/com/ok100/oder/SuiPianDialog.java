/*
 * Dialog that presents the result held in a FragmentHechengBean. The title is built from the box
 * name, the count line from the config name and number, and two images are loaded with Glide. Taps
 * on rl_left and rl_right go to the SuiPianAgainListener, and tapping the outer background
 * dismisses the dialog.
 */
package com.ok100.oder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.FragmentHechengBean;
import com.ok100.okreader.view.BaseDialog;

@SuppressLint("ValidFragment")
public class SuiPianDialog extends BaseDialog implements View.OnClickListener {
    RelativeLayout rl_left;
    RelativeLayout rl_right;

    private Context mContext;

    TextView tv_title;
    TextView tv_num;
    ImageView logo;
    FragmentHechengBean bean;
    private SuiPianAgainListener suipainDialogListener;
    String title;


    public interface SuiPianAgainListener {
        public void clickLeft();

        public void clickRight();
    }

    public SuiPianAgainListener getSuiPianAgainListener() {
        return suipainDialogListener;
    }

    public void setSuiPianAgainListener(SuiPianAgainListener suipainDialogListener) {
        this.suipainDialogListener = suipainDialogListener;
    }

    /**
     * Reads getData().getBoxName() immediately, so the bean and its data must be non-null at
     * construction; a box name "X" gives the title "成功合成X".
     */
    public SuiPianDialog(Context context, FragmentHechengBean fragmentGiftListMoreBean) {
        this.mContext = context;
        this.bean = fragmentGiftListMoreBean;
        this.title = "成功合成" + fragmentGiftListMoreBean.getData().getBoxName();
    }

    @Override
    protected void init(Bundle savedinState, View view) {
        view.findViewById(R.id.rl_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ll_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        logo = view.findViewById(R.id.logo);
        rl_right = view.findViewById(R.id.rl_right);
        rl_left = view.findViewById(R.id.rl_left);
        tv_title = view.findViewById(R.id.tv_title);
        tv_num = view.findViewById(R.id.num);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        tv_title.setText(title);
        ImageView view2 = view.findViewById(R.id.logo_title);
        // For example, config name "Gem" and number 3 produce the text "Gem x3".
        tv_num.setText(bean.getData().getBoxConfigName() + " x" + bean.getData().getBoxConfigNum());
        // The config image goes into logo and the box logo into logo_title, both loaded against
        // this dialog's context.
        Glide.with(getContext()).load(bean.getData().getBoxConfigUrl()).into(logo);
        Glide.with(getContext()).load(bean.getData().getBoxLogo()).into(view2);

    }

    @Override
    public void onClick(View v) {
        // Forwards to the listener without further checks, so it must be set before the user taps
        // either button.
        switch (v.getId()) {
            case R.id.rl_left:
                suipainDialogListener.clickLeft();
                break;
            case R.id.rl_right:
                suipainDialogListener.clickRight();
                break;
        }
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_suipain;
    }
}
