/*
 * Shows each string in the list as an image that Glide loads into the row's ImageView.
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;

public class DongtaiImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity mContext;

    public DongtaiImageListAdapter(Activity mContext) {
        super(R.layout.dongtai_image_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageview = helper.getView(R.id.imageview);
        // SIZE_ORIGINAL decodes the image at its full pixel size instead of scaling it to the
        // view. DiskCacheStrategy.NONE writes nothing to disk, so a bind that the memory cache
        // cannot serve fetches the source again.
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(item).apply(options).into(imageview);
    }
}
