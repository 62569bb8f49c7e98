/*
 * Loads each collected item's URL into the row's single image view with Glide. No transform,
 * placeholder or caching options are applied.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.AppUserCollectBean;

public class ShoucangAdapter extends BaseQuickAdapter<AppUserCollectBean, BaseViewHolder> {
    private Context mContext;
    private String url = "https://images.example/collect/default.jpg";

    public ShoucangAdapter(Context context) {
        super(R.layout.item_shoucang);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppUserCollectBean item) {
        ImageView imageview = helper.getView(R.id.imageview);
        Glide.with(mContext).load(item.getUrl()).into(imageview);
    }
}
