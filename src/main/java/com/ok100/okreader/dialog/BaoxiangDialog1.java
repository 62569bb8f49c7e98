/*
 * Shows the prize list of a PayBoxBean in a horizontal RecyclerView using OpenBaoxiangAdapter1 and
 * the dialog_baoxiao1 layout, above a title whose second word is coloured. The left and right
 * buttons report to BaoxiangAgainListener, and every dismissal reports to BaoxiaoDialogListener.
 * Here closeDialog is called before the base onDismiss. Both listeners come from setters after
 * construction, and the bean's data and list must be present when init runs.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okreader.R;
import com.ok100.okreader.adapter.OpenBaoxiangAdapter1;
import com.ok100.okreader.bean.PayBoxBean;
import com.ok100.okreader.view.BaseDialog;

import java.util.List;

@SuppressLint("ValidFragment")
public class BaoxiangDialog1 extends BaseDialog implements View.OnClickListener {
    RecyclerView recycleview;
    private BaoxiangAgainListener baoxiangAgainListener;
    private Context mContext;
    PayBoxBean payBoxBean;
    TextView tv_title;
    /**
     * Caller text that init extends with a fixed suffix and splits on spaces; it needs at least
     * three parts for the title colouring to apply.
     */
    String title;

    public BaoxiangAgainListener getBaoxiangAgainListener() {
        return baoxiangAgainListener;
    }

    public void setBaoxiangAgainListener(BaoxiangAgainListener baoxiangAgainListener) {
        this.baoxiangAgainListener = baoxiangAgainListener;
    }

    RelativeLayout rl_right;
    RelativeLayout rl_left;

    public BaoxiangDialog1(Context mContext, PayBoxBean payBoxBean, String title) {
        this.mContext = mContext;
        this.payBoxBean = payBoxBean;
        this.title = title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_baoxiao1;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected void init(Bundle bundle, View view) {
        view.findViewById(R.id.rl_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // An empty handler on the content keeps its taps from reaching the dismissing background.
        view.findViewById(R.id.ll_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        rl_right = view.findViewById(R.id.rl_right);
        rl_left = view.findViewById(R.id.rl_left);
        tv_title = view.findViewById(R.id.tv_title);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        OpenBaoxiangAdapter1 chapterAdapter = new OpenBaoxiangAdapter1(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);
        // No null checks on the bean chain, so a bean without data fails here before the adapter
        // is attached.
        List<PayBoxBean.DataBean.ListBean>  mList=payBoxBean.getData().getList();
        chapterAdapter.setNewData(mList);

        recycleview.setAdapter(chapterAdapter);
        try {
            // Trace: "Ann VIP 20" becomes "Ann VIP 20获得以下奖品"; split[0] "Ann" has length 3 and
            // split[1] "VIP" has length 3, so the span runs from 3 to 7 and covers " VIP".
            title=title+"获得以下奖品";
            String[] split = title.split(" ");
            String str_user = split[0];
            String str_jiebiao = split[1];
            // If the title has fewer than three space-separated parts, split[2] throws, the empty
            // catch swallows it, and the title view is left unchanged.
            String str_money = split[2];
            SpannableStringBuilder builder = new SpannableStringBuilder(title);

            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0FFFFF"));
            builder.setSpan(blueSpan, str_user.length(), str_user.length() + str_jiebiao.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_title.setText(builder);
        }catch (Exception e){

        }

    }

    @Override
    public void onClick(View view) {
        // The listener is called without a null check, so it must be set before the user can tap
        // rl_left or rl_right.
        switch (view.getId()) {
            case R.id.rl_left:
                baoxiangAgainListener.clickLeft();
                break;
            case R.id.rl_right:
                baoxiangAgainListener.clickRight();

                break;
            default:
                break;
        }
    }

    /**
     * This listener is told only about dismissal; button taps go to BaoxiangAgainListener instead.
     */
    public void setOnBaoxiaoDialogListener(BaoxiaoDialogListener baoxiaoDialogListener) {
        this.baoxiaoDialogListener = baoxiaoDialogListener;

    }


    private BaoxiaoDialogListener baoxiaoDialogListener;


    public interface BaoxiaoDialogListener {
        void closeDialog();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // closeDialog runs before the base onDismiss, so the listener acts before the dialog's own
        // dismissal handling; with no listener, only the base call happens.
        if (baoxiaoDialogListener != null) {
            baoxiaoDialogListener.closeDialog();
        }
        super.onDismiss(dialog);
    }

    public interface BaoxiangAgainListener {
        void clickLeft();
        void clickRight();
    }
}
