/*
 * Binds each user to a row showing their avatar cropped to a circle, plus a marker that is visible
 * only while the item's isClick flag is set.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.UserIdBean;

public class DashangAdapter extends BaseQuickAdapter<UserIdBean, BaseViewHolder> {

    private Context mContext;

    public DashangAdapter(Context mContext) {
        super(R.layout.dashang_head_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserIdBean item) {
        ImageView imagview = helper.getView(R.id.imagview);
        // Caches both the source and the cropped image on disk and keeps the memory cache, so an
        // avatar repeated across rows is not fetched again.
        RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(mContext).load(item.getUserLogo()).apply(options).into(imagview);
        // Both branches set visibility because rows are recycled; setting it only when true would
        // leave a previous item's marker showing.
        if (item.isClick) {
            helper.setVisible(R.id.iv_click, true);
        } else {
            helper.setVisible(R.id.iv_click, false);
        }
    }
}
