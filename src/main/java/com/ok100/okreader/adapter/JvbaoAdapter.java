/*
 * Shows each report reason label with a checkbox image that reflects the item's check flag.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.packages.ReportListBean;

public class JvbaoAdapter extends BaseQuickAdapter<ReportListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public JvbaoAdapter(Context mContext) {
        super(R.layout.jvbao_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportListBean.DataBean.ListBean item) {
        helper.setText(R.id.textview, item.getLabel());
        // Both images are set explicitly, so a recycled row shows this item's state rather than
        // the previous item's.
        if (item.isCheck()) {
            helper.setImageResource(R.id.imageview, R.mipmap.jvbao_choose_true);
        } else {
            helper.setImageResource(R.id.imageview, R.mipmap.jvbao_choose_false);
        }
    }
}
