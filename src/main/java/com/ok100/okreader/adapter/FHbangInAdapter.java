/*
 * Shows each user entry from the ranking bean as a circular avatar loaded from its user logo
 * address.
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
import com.ok100.okreader.bean.ListForHsBean;

public class FHbangInAdapter extends BaseQuickAdapter<ListForHsBean.DataBean.AllTopListBean.GiveUserListBean, BaseViewHolder> {

    private Context mContext;
    private String url = "https://images.example/images/2021-03-13/13/1370613278182739968.jpg";

    public FHbangInAdapter(Context mContext) {
        super(R.layout.xhbang_in_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListForHsBean.DataBean.AllTopListBean.GiveUserListBean item) {
        // Disk caching keeps both the original and the cropped avatar. skipMemoryCache(true)
        // bypasses the memory cache, so rows scrolled back into view reload their avatars from
        // disk rather than from memory.
        RequestOptions requestOptions = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
        ImageView imagview = helper.getView(R.id.imagview);
        Glide.with(mContext).load(item.getUserLogo()).apply(requestOptions).into(imagview);
    }
}
