/*
 * Shows a dialog with two choices, each forwarded to a ChooseItemListener, while a tap on the
 * outer rl_all area dismisses it. onClick calls the listener without a null check, so
 * setClickPositionListener must be called before either choice is tapped. A choice does not
 * dismiss the dialog; closing is left to the listener or to a background tap.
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
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.view.BaseDialog;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChatRoomYichuRoomDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout rl_all;
    private LinearLayout ll_all;
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    private ChooseItemListener chooseItemListener;

    public void setClickPositionListener(ChooseItemListener chooseItemListener) {
        this.chooseItemListener = chooseItemListener;
    }

    private TextView tv_choose1;
    private TextView tv_choose2;
    long payid;
    private int payType = 1;

    public ChatRoomYichuRoomDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns false to BaseDialog, so closing relies on the rl_all tap handled in onClick.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_chat_room_yichu_room;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        tv_choose1 = view.findViewById(R.id.tv_choose1);
        tv_choose2 = view.findViewById(R.id.tv_choose2);
        rl_all = view.findViewById(R.id.rl_all);
        ll_all = view.findViewById(R.id.ll_all);
        tv_choose1.setOnClickListener(this);
        tv_choose2.setOnClickListener(this);
        rl_all.setOnClickListener(this);
        // ll_all has no case in onClick, so a tap inside the panel neither chooses nor closes.
        ll_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all:
                dismiss();
                break;
            case R.id.tv_choose1:
                chooseItemListener.choosePosition1();
                break;
            case R.id.tv_choose2:
                chooseItemListener.choosePosition2();
                break;
        }
    }

    public interface ChooseItemListener {
        void choosePosition1();

        void choosePosition2();
    }
}
