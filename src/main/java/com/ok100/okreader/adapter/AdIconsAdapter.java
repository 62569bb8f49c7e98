/*
 * Binds each room activity icon to a row of the ad_icons_item layout by loading the item's ad
 * image with Glide. The adapter keeps no state besides the context.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.HomeIconsBean;

/**
 * 房间里的活动图标列表。
 */
public class AdIconsAdapter extends BaseQuickAdapter<HomeIconsBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Context handed to Glide.with on every bind.
     */
    private Context mContext;

    public AdIconsAdapter(Context mContext) {
        super(R.layout.ad_icons_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeIconsBean.DataBean.ListBean item) {
        ImageView imageview = helper.getView(R.id.imageview);
        // Glide clears any earlier request on a recycled ImageView before starting this one, so a
        // reused row ends up showing only this item's image.
        Glide.with(mContext).load(item.getAdImg()).into(imageview);
    }
}
