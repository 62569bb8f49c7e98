/*
 * Binds recharge records, one row per item, into a single fixed layout that shows the credited
 * amount and the update time.
 */
package com.ok100.okpay.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okpay.bean.PayChongzhiBean;
import com.ok100.okreader.R;

public class ChongzhiListAdapter extends BaseQuickAdapter<PayChongzhiBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public ChongzhiListAdapter(Context context) {
        super(R.layout.chongzhi_list_adapter);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayChongzhiBean.DataBean.ListBean item) {
        // Prefixes a plus sign, so a schemeIntegralNum of 30 shows as "+30".
        helper.setText(R.id.tv_money, "+" + item.getSchemeIntegralNum());
        helper.setText(R.id.tv_time, item.getUpdateTime());
    }
}
