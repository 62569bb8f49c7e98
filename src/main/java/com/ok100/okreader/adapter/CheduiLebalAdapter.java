/*
 * Shows each squad label as text on one fixed gradient background. Every label gets the same
 * style; there is no selected state.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.CheduiListBean;

/**
 * 小队列表里每个小队的标签。
 */
public class CheduiLebalAdapter extends BaseQuickAdapter<CheduiListBean.DataBean.ListBean.RanksLabelBean, BaseViewHolder> {

    private Context mContext;

    public CheduiLebalAdapter(Context mContext) {
        super(R.layout.chat_room_lebal_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheduiListBean.DataBean.ListBean.RanksLabelBean item) {
        // The background is set on every bind, so a recycled row always ends up with this one
        // style.
        helper.setBackgroundRes(R.id.textview, R.drawable.shape_jianbian_chatroom_lebal_false);
        helper.setText(R.id.textview, item.getLabel());
    }
}
