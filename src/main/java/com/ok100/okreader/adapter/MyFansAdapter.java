/*
 * Binds each fan entry to a row showing the user's name, a circular avatar and a follow button
 * whose look and text follow the entry's isFansStar flag. Taps on the avatar and on the follow
 * button go to the adapter's child-click listener, where the caller can tell which entry was hit.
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
import com.ok100.okreader.model.bean.my.MyFansBean;

public class MyFansAdapter extends BaseQuickAdapter<MyFansBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MyFansAdapter(Context context) {
        super(R.layout.my_fans_adapter_item);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFansBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title_top, item.getUserName());
        // Both branches set the background and the text, so a recycled row never keeps the other
        // state's look.
        if (item.isFansStar()) {
            helper.setBackgroundRes(R.id.tv_guanzhu, R.drawable.shape_guanzhu_bg);
            helper.setText(R.id.tv_guanzhu, "已关注");
        } else {
            helper.setBackgroundRes(R.id.tv_guanzhu, R.drawable.shape_guanzhu_bg_false);
            helper.setText(R.id.tv_guanzhu, "+关注");
        }
        ImageView ivHead = helper.getView(R.id.iv_head);
        RequestOptions options8 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getUserLogo()).apply(options8).into(ivHead);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_guanzhu);
    }
}
