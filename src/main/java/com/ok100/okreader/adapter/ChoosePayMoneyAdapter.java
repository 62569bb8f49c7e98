/*
 * Binds recharge amount options. Each row shows a price and an integral count; the row at
 * choosePosition gets a blue border and the rest get grey.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.AndroidListBean;

public class ChoosePayMoneyAdapter extends BaseQuickAdapter<AndroidListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Defaults to 0, so the first row starts selected. The setter does not notify, so the list
     * must be refreshed before the border moves.
     */
    private int choosePosition = 0;

    public ChoosePayMoneyAdapter(Context mContext) {
        super(R.layout.choose_pay_money_list_adapter);
        this.mContext = mContext;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AndroidListBean.DataBean.ListBean item) {

        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == choosePosition) {
            helper.setBackgroundRes(R.id.relativalayout, R.drawable.shape_line_blue_choosemoney);
        } else {
            helper.setBackgroundRes(R.id.relativalayout, R.drawable.shape_line_gray_choosemoney);
        }


        // The stored price is divided by 100 before it is shown after the currency sign.
        helper.setText(R.id.tv_money, "¥" + item.getSchemePrice() / 100);
        helper.setText(R.id.tv_number, "" + item.getSchemeIntegral());


    }
}
