/*
 * Holds the people asking to join the mic and shows each one in a single row layout. It keeps the
 * context it is given for as long as the adapter lives.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.LianmaiPeopleBean;

public class LianmaiAskAdapter extends BaseQuickAdapter<LianmaiPeopleBean, BaseViewHolder> {

    private Context mContext;

    public LianmaiAskAdapter(Context mContext) {
        super(R.layout.lianmai_ask_list_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LianmaiPeopleBean item) {

    }
}
