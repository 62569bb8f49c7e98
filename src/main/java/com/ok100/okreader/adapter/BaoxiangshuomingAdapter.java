/*
 * Fills one row per box type with its name, its price followed by 币, its description and its logo
 * loaded by Glide. The only state kept is the context used for image loading.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.BoxExplainBean;

/**
 * 宝箱说明: 每种宝箱的图片、名字、价格和说明。
 */
public class BaoxiangshuomingAdapter extends BaseQuickAdapter<BoxExplainBean.DataBean.AppUserHomeBoxesBean, BaseViewHolder> {

    private Context mContext;

    public BaoxiangshuomingAdapter(Context mContext) {
        super(R.layout.baoxiang_shuoming_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BoxExplainBean.DataBean.AppUserHomeBoxesBean item) {
        helper.setText(R.id.tv_name, item.getBoxName());
        // The price is joined to the suffix as it comes, e.g. a price of 100 shows as "100币".
        helper.setText(R.id.tv_price, item.getBoxPrice() + "币");
        helper.setText(R.id.tv_content, item.getBoxInfo());
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Glide loads the logo URL into iv_logo and replaces whatever image a recycled row still
        // held.
        Glide.with(mContext).load(item.getBoxLogo()).into(imageView);
    }
}
