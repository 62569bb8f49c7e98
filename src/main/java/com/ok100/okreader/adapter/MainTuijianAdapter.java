/*
 * Binds recommended users to the main_tuijian_adapter layout. Each row shows a name, a feed brief
 * and a circle-cropped avatar, plus a tv_guanzhu view whose taps reach the adapter's item-child
 * click listener.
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
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;

public class MainTuijianAdapter extends BaseQuickAdapter<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppUsersBean, BaseViewHolder> {
    private Context mContext;

    public MainTuijianAdapter(Context mContext) {
        super(R.layout.main_tuijian_adapter);
        this.mContext = mContext;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppUsersBean bean) {
        holder.setText(R.id.tv_title, bean.getUserName());
        holder.setText(R.id.tv_content, bean.getFeedBrief());
        // Registering tv_guanzhu routes its taps to the adapter's OnItemChildClickListener rather
        // than to the row's item click.
        holder.addOnClickListener(R.id.tv_guanzhu);

        // tv_guanzhu is hidden when isFansStar is true and shown otherwise. Both branches are
        // needed because recycled rows keep the previous row's visibility.
        if (bean.isFansStar()){
            holder.setVisible(R.id.tv_guanzhu,false);
        }else {
            holder.setVisible(R.id.tv_guanzhu,true);
        }


        ImageView imageView = holder.getView(R.id.iv_imag);
        // Avatars are cropped to a circle and cached on disk as both source and transformed
        // images, with memory caching left on.
        RequestOptions requestOptions = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);



        try {
            Glide.with(mContext).load(bean.getUserLogo()).apply(requestOptions).into(imageView);
        } catch (Exception e) {
        }
    }
}
