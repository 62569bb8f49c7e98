/*
 * Shows consumption records in one fixed row layout, each with its brief text, its update time as
 * received without formatting, and its integral amount followed by "竹子", so 50 is shown as "50竹子".
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.PayXiaofeiBean;

public class XiaofeiListAdapter extends BaseQuickAdapter<PayXiaofeiBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public XiaofeiListAdapter(Context mContext) {
        super(R.layout.xiaofei_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayXiaofeiBean.DataBean.ListBean bean) {
        holder.setText(R.id.tv_name, bean.getSchemeIntegralBrief());
        holder.setText(R.id.tv_type, bean.getUpdateTime());
        holder.setText(R.id.tv_money, bean.getSchemeIntegralNum() + "竹子");
    }
}
