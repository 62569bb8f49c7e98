/*
 * Binds each permission-list entry to a row that shows the user's name and a circular avatar
 * loaded by Glide. It also registers the avatar and the tv_yichu view as child clicks, which the
 * base adapter passes to its item-child click listener.
 */
package com.ok100.player.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.RoomPermissionBean;

public class MyNoFansAdapter extends BaseQuickAdapter<RoomPermissionBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MyNoFansAdapter(Context context) {
        super(R.layout.my_no_fans_adapter_item);
        mContext = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RoomPermissionBean.DataBean.ListBean bean) {
        helper.setText(R.id.tv_name, bean.getUserName());
        ImageView ivHead = helper.getView(R.id.iv_head);
        // Circle-crop rounds the avatar. Caching on disk and in memory lets rows recycled during
        // scrolling reuse the decoded image instead of loading it again.
        RequestOptions options = RequestOptions.circleCropTransform().
                diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(mContext)
                .load(bean.getUserLogo())
                .apply(options)
                .into(ivHead);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_yichu);
    }
}
