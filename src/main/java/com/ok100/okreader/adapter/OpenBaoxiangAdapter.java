/*
 * Lists each prize won by opening a box: its name, its count after an "x" prefix, and its logo
 * loaded by Glide. OpenBaoxiangAdapter1 reuses this binding unchanged.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.PayBoxBean;

/**
 * 开宝箱获得的奖品: 图片、名字、数量。
 */
public class OpenBaoxiangAdapter extends BaseQuickAdapter<PayBoxBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public OpenBaoxiangAdapter(Context mContext) {
        super(R.layout.open_baoxiang_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayBoxBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getGiftName());
        // The count is joined to the prefix, e.g. a giftNum of 3 shows as "x3".
        helper.setText(R.id.tv_num, "x" + item.getGiftNum());
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Glide replaces whatever image a recycled row still held.
        Glide.with(mContext).load(item.getGiftLogo()).into(imageView);
    }
}
