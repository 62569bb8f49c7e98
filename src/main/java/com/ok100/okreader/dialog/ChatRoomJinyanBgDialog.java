/*
 * Shows two switches whose states start from the constructor arguments and reports each change the
 * user makes to a ChooseItemListener as position 1 or 2 with the new checked state. Tapping the
 * outer layout dismisses the dialog.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.view.BaseDialog;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChatRoomJinyanBgDialog extends BaseDialog implements View.OnClickListener {

    private RelativeLayout rl_all, rl_pay_all;
    private Context context;
    private LinearLayout linearLayout_pay1;
    long payid;
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    private SwitchButton switch_button1, switch_button2;
    private int payType = 1;
    private boolean botton1State, botton2State;
    private ChooseItemListener chooseItemListener;

    public void setButtonStateListener(ChooseItemListener chooseItemListener) {
        this.chooseItemListener = chooseItemListener;
    }

    /**
     * The two booleans are read only in init to set the starting switch states.
     */
    public ChatRoomJinyanBgDialog(Context context, boolean buttonState1, boolean buttonState2) {
        this.context = context;
        this.botton1State = buttonState1;
        this.botton2State = buttonState2;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        rl_pay_all = (RelativeLayout) view.findViewById(R.id.rl_pay_all);
        linearLayout_pay1 = (LinearLayout) view.findViewById(R.id.linearLayout_pay1);
        switch_button1 = (SwitchButton) view.findViewById(R.id.switch_button1);
        switch_button2 = (SwitchButton) view.findViewById(R.id.switch_button2);
        // setChecked applies the passed state; the toggle and toggle(false) that follow each flip
        // it, so the switch ends where setChecked put it.
        switch_button1.setChecked(botton1State);
        switch_button1.isChecked();
        switch_button1.toggle();//switch state
        switch_button1.toggle(false);//switch without animation
        switch_button1.setShadowEffect(true);//enable shadow effect
        switch_button2.setChecked(botton2State);
        switch_button2.isChecked();
        switch_button2.toggle();//switch state
        switch_button2.toggle(false);//switch without animation
        switch_button2.setShadowEffect(true);//enable shadow effect
        rl_all.setOnClickListener(this);
        // This panel has no case in onClick, but being clickable it consumes taps so they do not
        // reach rl_all and dismiss the dialog.
        linearLayout_pay1.setOnClickListener(this);
        // Listeners are attached after the initial setup, so those programmatic changes never
        // reach chooseItemListener; it is called without a null check and has to be set before the
        // user flips a switch.
        switch_button1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                chooseItemListener.choosePosition(1, isChecked);
            }
        });
        switch_button2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                chooseItemListener.choosePosition(2, isChecked);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                dismiss();
                break;

        }
    }


    public interface ChooseItemListener {
        void choosePosition(int position, boolean isOpen);
    }


    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_chat_room_jinyan_bg;
    }
}
