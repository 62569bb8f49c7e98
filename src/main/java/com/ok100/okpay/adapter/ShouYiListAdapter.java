/*
 * Binds a list of division records in which month title rows sit among the record rows. Each
 * item's getType picks its layout. Record rows show the time and a plus-signed amount, and title
 * rows show the month and its total.
 */
package com.ok100.okpay.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okpay.bean.ShowYiBean;
import com.ok100.okreader.R;

public class ShouYiListAdapter extends BaseQuickAdapter<ShowYiBean.DataBean.ListBean.MemberStoreDivisionsBean, BaseViewHolder> {

    private Context mContext;

    public ShouYiListAdapter(Context context) {
        super(R.layout.shouyi_list_adapter);
        this.mContext = context;
        // The type comes from each item, so the list must already contain its title items placed
        // before their months' records; 1 selects the title layout and 0 the record layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ShowYiBean.DataBean.ListBean.MemberStoreDivisionsBean>() {
            @Override
            protected int getItemType(ShowYiBean.DataBean.ListBean.MemberStoreDivisionsBean item) {
                //根据数据，返回相应的 ItemType
                return item.getType();
            }
        });
        //给相应的 ItemType 绑定布局文件
        getMultiTypeDelegate().registerItemType(1, R.layout.shouyi_list_title)
                .registerItemType(0, R.layout.shouyi_list_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShowYiBean.DataBean.ListBean.MemberStoreDivisionsBean item) {
        switch (helper.getItemViewType()) {
            /**
             * ITEM 通用的
             */
            case 0:
                helper.setText(R.id.tv_time, item.getUpdateTime());
                // Prefixes a plus sign, so a divisionMoney of 12 shows "+12".
                helper.setText(R.id.tv_money, "+" + item.getDivisionMoney());
                break;
            case 1:
                // Title rows reuse divisionMoney as the month total, shown after a fixed prefix.
                helper.setText(R.id.tv_title, item.getMonth());
                helper.setText(R.id.tv_money, "总计：" + item.getDivisionMoney());
                break;
        }
    }
}
