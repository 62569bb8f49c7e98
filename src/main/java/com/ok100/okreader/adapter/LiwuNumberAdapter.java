/*
 * Shows each gift-quantity choice as a plain text row. Labels such as "自定义" and numeric amounts
 * share the one layout and are displayed as given.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;

/**
 * 选择礼物数量的弹窗列表 ("自定义", 1314, 520 ...)。
 */
public class LiwuNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public LiwuNumberAdapter(Context mContext) {
        super(R.layout.liwu_number_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The string is shown verbatim; nothing is parsed here.
        helper.setText(R.id.textview, item);
    }
}
