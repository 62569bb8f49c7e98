/*
 * Binds each history entry into a qx_list_adapter row, showing its gift time, the username and the
 * gift name in the time, tv_state and name views.
 */
package com.ok100.oder.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.QxHistoryListBean;

public class QxAdapter extends BaseQuickAdapter<QxHistoryListBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public QxAdapter(Context mContext) {
        super(R.layout.qx_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QxHistoryListBean.DataBean item) {
        helper.setText(R.id.time, item.getGiftTime());
        // tv_state holds the username here, not a state value.
        helper.setText(R.id.tv_state, item.getUsername());
        helper.setText(R.id.name, item.getGiftName());
    }
}
