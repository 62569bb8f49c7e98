/*
 * Loads each string as an image into the row's ImageView, using the same row layout as
 * DongtaiImageListAdapter but with Glide's default options.
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;

public class DongtaiPinglunListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity mContext;

    public DongtaiPinglunListAdapter(Activity mContext) {
        super(R.layout.dongtai_image_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageview = helper.getView(R.id.imageview);
        // With no options applied, Glide sizes the image to the view and uses its default caching.
        Glide.with(mContext).load(item).into(imageview);
    }
}
