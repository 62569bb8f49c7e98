/*
 * Dialog that shows a fixed title and lists the data of the given FragmentGiftListMoreBean in a
 * horizontal RecyclerView through OpenSuipianAdapter, which also receives num. Taps on rl_left and
 * rl_right are forwarded to the SuiPianAgainListener. Tapping the outer background dismisses the
 * dialog, while the inner panel consumes its own taps.
 */
package com.ok100.oder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okreader.R;
import com.ok100.okreader.adapter.OpenSuipianAdapter;
import com.ok100.okreader.bean.FragmentGiftListMoreBean;
import com.ok100.okreader.view.BaseDialog;

@SuppressLint("ValidFragment")
public class SuiPian2Dialog extends BaseDialog implements View.OnClickListener {
    RelativeLayout rl_left;
    RelativeLayout rl_right;

    private Context mContext;
    RecyclerView recyclerView;
    TextView tv_title;
    TextView tv_num;
    ImageView logo;
    FragmentGiftListMoreBean bean;
    OpenSuipianAdapter adapter;
    private SuiPianAgainListener suipainDialogListener;
    String title;
    /**
     * Defaults to 1, but the constructor always overwrites it; init passes it to
     * OpenSuipianAdapter.
     */
    private int num = 1;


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
     * The bean must be non-null because init reads its data; the stored context is used only until
     * init replaces it.
     */
    public SuiPian2Dialog(Context context, FragmentGiftListMoreBean fragmentGiftListMoreBean, int num) {
        this.mContext = context;
        this.bean = fragmentGiftListMoreBean;
        this.title = "您使用神兽碎片兑换,获得以下奖品";
        this.num = num;
    }

    @Override
    protected void init(Bundle savedinState, View view) {
        view.findViewById(R.id.rl_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener consumes taps on the inner panel, so they are not passed to views
        // beneath it.
        view.findViewById(R.id.ll_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Switches to the inflated view's context before building the adapter and layout manager.
        mContext = view.getContext();
        adapter = new OpenSuipianAdapter(mContext, num);
        logo = view.findViewById(R.id.logo);
        rl_right = view.findViewById(R.id.rl_right);
        rl_left = view.findViewById(R.id.rl_left);
        tv_title = view.findViewById(R.id.tv_title);
        tv_num = view.findViewById(R.id.num);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        tv_title.setText(title);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Fills the list from bean.getData(), so the bean given to the constructor must be
        // non-null by now.
        adapter.setNewData(bean.getData());

    }


    @Override
    public void onClick(View v) {
        // Clicks go straight to the listener, so setSuiPianAgainListener must be called before
        // either button can be tapped; other ids are ignored.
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
        return R.layout.dialog_suipai2;
    }
}
