/*
 * Lists a book's chapters, binding only each chapter's name into tv_title. It keeps no selection
 * state and adds no click handling of its own.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.SelectChaptersBean;

public class PlayBookListAdapter extends BaseQuickAdapter<SelectChaptersBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public PlayBookListAdapter(Context mContext) {
        super(R.layout.play_book_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectChaptersBean.DataBean.ListBean item) {


        helper.setText(R.id.tv_title,item.getChapterName());

    }
}
