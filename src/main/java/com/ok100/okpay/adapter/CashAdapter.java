/*
 * Binds one list that mixes month title rows and single record rows. Each item's getType chooses
 * the layout: 1 selects the title layout and 0 the record layout. Record rows turn a status code
 * into a label style and show the amount with a minus sign.
 */
package com.ok100.okpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okpay.bean.CashListBean;
import com.ok100.okreader.R;

public class CashAdapter extends BaseQuickAdapter<CashListBean.DataBean.ListBean.MemberStoreWithdrawsBean, BaseViewHolder> {

    /**
     * Held for the Glide call in the title branch.
     */
    private Context mContext;

    public CashAdapter(Context context) {
        super(R.layout.cash_list_adapter);
        this.mContext = context;
        // The item type comes from the data itself, so the server list must already have its title
        // items placed before their months' records.
        setMultiTypeDelegate(new MultiTypeDelegate<CashListBean.DataBean.ListBean.MemberStoreWithdrawsBean>() {
            @Override
            protected int getItemType(CashListBean.DataBean.ListBean.MemberStoreWithdrawsBean item) {
                //根据数据，返回相应的 ItemType
                return item.getType();
            }
        });
        //给相应的 ItemType 绑定布局文件
        getMultiTypeDelegate().registerItemType(1, R.layout.shouyi_list_title)
                .registerItemType(0, R.layout.shouyi_list_adapter1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CashListBean.DataBean.ListBean.MemberStoreWithdrawsBean item) {
        // Switches on the registered view type, so case 0 and case 1 line up with the layouts
        // registered just above.
        switch (helper.getItemViewType()) {
            /**
             * ITEM 通用的
             */
            case 0:
                //判断订单状态
                if (item.getWithdrawStatus().equals("0")) {
                    // Status codes "0" to "3" each set a label, background and text color; "0" and
                    // "1" share the grey style. getWithdrawStatus must not be null, because equals
                    // is called on it, and any other code leaves tv_state as it was.
                    helper.setText(R.id.tv_state, "待审核");
                    helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_txian_bg2);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
                } else if (item.getWithdrawStatus().equals("1")) {
                    helper.setText(R.id.tv_state, "已确认");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
                    helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_txian_bg2);
                } else if (item.getWithdrawStatus().equals("2")) {
                    helper.setText(R.id.tv_state, "已发放");
                    helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_txian_bg0);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FFFFFF"));
                } else if (item.getWithdrawStatus().equals("3")) {
                    helper.setText(R.id.tv_state, "提现驳回");
                    helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_txian_bg1);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#333333"));
                }
                helper.setText(R.id.tv_time, item.getUpdateTime());
                // Prefixes a minus sign, so a withdrawMoney of 50 shows as "-50".
                helper.setText(R.id.tv_money, "-" + item.getWithdrawMoney());
                break;
            case 1:
                Glide.with(mContext).asGif().load("").into(new ImageView(mContext));
                // Title rows reuse the item's withdrawMoney as the month total, shown after a
                // fixed prefix.
                helper.setText(R.id.tv_title, item.getMonth());
                helper.setText(R.id.tv_money, "总计：" + item.getWithdrawMoney());
                break;
        }
    }
}
