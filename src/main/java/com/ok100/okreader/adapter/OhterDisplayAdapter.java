/*
 * Binds each user play-list entry to a row showing the formatted play time, creation date, title,
 * play and like counts, and the role picture in a circle. Taps on play, the like area and the gift
 * icon go to the adapter's child-click listener, where the caller picks the action from the view
 * id.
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
import com.ok100.okreader.model.bean.my.UserPlayListBean;
import com.ok100.okreader.utils.TimeUtils;

public class OhterDisplayAdapter extends BaseQuickAdapter<UserPlayListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public OhterDisplayAdapter(Context context) {
        super(R.layout.other_display_adapter);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserPlayListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_play_time, TimeUtils.getSecondToTime(item.getPlayTime()));
        helper.setText(R.id.tv_data, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getListTitle());
        // Counts are turned into text by concatenation, so setText gets a string.
        helper.setText(R.id.tv_gift_number, item.getPlayNum() + "");
        helper.setText(R.id.tv_zan_number, item.getZanNum() + "");
        // Registering these ids is what makes the child-click listener fire for them.
        helper.addOnClickListener(R.id.iv_play);
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.iv_gift);
        ImageView ivHeadVoice = helper.getView(R.id.iv_head_voice);
        // Circle crop with full disk caching and memory caching left on.
        RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getRolePic()).apply(options).into(ivHeadVoice);
    }
}
