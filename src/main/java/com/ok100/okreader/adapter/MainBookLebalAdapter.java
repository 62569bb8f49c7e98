/*
 * Shows each label string of a book as one text row in the main_book_lebal_item layout, with no
 * parsing or extra styling.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;

/**
 * The labels of a book in the feed, side by side.
 */
public class MainBookLebalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public MainBookLebalAdapter(Context mContext) {
        super(R.layout.main_book_lebal_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The label goes into the row unchanged, so any trimming or formatting must happen before
        // the list is set.
        helper.setText(R.id.textview, item);
    }
}
