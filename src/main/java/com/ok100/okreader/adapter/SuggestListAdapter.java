/*
 * Shows report reasons as a single-choice list. poition holds the chosen row index, and convert
 * picks the checked or unchecked icon by comparing it with each row's layout position.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.packages.SuggestListBean;

public class SuggestListAdapter extends BaseQuickAdapter<SuggestListBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * -1 matches no row, so nothing starts selected.
     */
    private int poition = -1;

    public SuggestListAdapter(Context context) {
        super(R.layout.jvbao_list_adapter);
        mContext = context;
    }

    public int getPoition() {
        return poition;
    }

    /**
     * Only stores the index. The caller must notify the adapter for the icons to change.
     */
    public void setPoition(int poition) {
        this.poition = poition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SuggestListBean.DataBean.ListBean item) {
        helper.setText(R.id.textview, item.getLabel());
        if (poition == helper.getLayoutPosition()) {
            helper.setImageResource(R.id.imageview, R.mipmap.jvbao_choose_true);
        } else {
            helper.setImageResource(R.id.imageview, R.mipmap.jvbao_choose_false);
        }
    }
}
