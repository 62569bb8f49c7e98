/*
 * Binds each DefultGridViewBean to a row inflated from chongzhi_list_adapter, showing only its
 * title.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.DefultGridViewBean;

public class ChongzhiListAdapter extends BaseQuickAdapter<DefultGridViewBean, BaseViewHolder> {

    private Context mContext;

    public ChongzhiListAdapter(Context context) {
        super(R.layout.chongzhi_list_adapter);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DefultGridViewBean item) {
        // Runs for each bound row; setting the text every time overwrites any title left in a
        // recycled holder.
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
