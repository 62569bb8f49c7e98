/*
 * Binds each home-page user to a cell showing a circular avatar, a circular label icon, the user's
 * name and the label text; the caller supplies both the layout and the initial list.
 */
package com.ok100.okreader.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.HomeDataBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeRecyAdapter extends BaseQuickAdapter<HomeDataBean.DataBean.AppUsersBean, BaseViewHolder> {

    /**
     * The layout id comes from the caller, so that layout must contain ll_home_head, iv_home_head,
     * iv_back_head, tv_home_users and iv_back_hint, or binding will fail.
     */
    public HomeRecyAdapter(int layoutId, @Nullable List<HomeDataBean.DataBean.AppUsersBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, HomeDataBean.DataBean.AppUsersBean item) {
        // The frame background is reset to the same drawable on every bind, whatever the item.
        helper.setBackgroundRes(R.id.ll_home_head, R.drawable.biankuang_nan);
        ImageView imageview = helper.getView(R.id.iv_home_head);
        ImageView ivBackHead = helper.getView(R.id.iv_back_head);
        RequestOptions requestOptions = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        // No Context is passed in; mContext here is the field inherited from BaseQuickAdapter,
        // which the base class sets when it creates the row views. Both image loads share one set
        // of options.
        Glide.with(mContext).load(item.getUserLogo()).apply(requestOptions).into(imageview);
        Glide.with(mContext).load(item.getUserLabelIcon()).apply(requestOptions).into(ivBackHead);
        helper.setText(R.id.tv_home_users, item.getUserName());
        helper.setText(R.id.iv_back_hint, item.getUserLabel());
    }
}
