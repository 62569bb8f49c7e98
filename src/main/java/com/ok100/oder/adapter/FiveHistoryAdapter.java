/*
 * Binds each history entry into a five_list_adapter row, showing its gift time in the time view
 * and its message in the state view.
 */
package com.ok100.oder.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.FiveHistoryListBean;

public class FiveHistoryAdapter extends BaseQuickAdapter<FiveHistoryListBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public FiveHistoryAdapter(Context mContext) {
        super(R.layout.five_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FiveHistoryListBean.DataBean item) {
        // Both views are set on every bind, so a recycled row never keeps the previous entry's
        // text.
        helper.setText(R.id.time, item.getGiftTime());
        helper.setText(R.id.tv_state, item.getMsg());
    }
}
