/*
 * Inflates chongzhi_list_adapter for each String item and binds nothing to it.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;

public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public TestAdapter(Context context) {
        super(R.layout.chongzhi_list_adapter);
        mContext = context;
    }

    /**
     * Leaves every view in its inflated state, and the String item is ignored.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
    }
}
