/*
 * Lists mic seats: the row whose adapter position equals clickPosition gets a highlight
 * background, and every other row gets none. Each avatar is circle-cropped, with a placeholder
 * image when the user has no logo. The first row always hides its background view, so it never
 * shows the highlight.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ApplyGetMicsBean;

public class ChatRoomMaiweiListAdapter extends BaseQuickAdapter<ApplyGetMicsBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Starts at 1, the first row whose background is visible. Changing it does not refresh the
     * list, so the caller has to notify the adapter for the highlight to move.
     */
    private int clickPosition = 1;

    public ChatRoomMaiweiListAdapter(Context mContext) {
        super(R.layout.chat_room_maiwei_list_item);
        this.mContext = mContext;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ApplyGetMicsBean.DataBean.ListBean item) {
        // The selection is compared with the adapter position at bind time, so only rebinding
        // updates which row is highlighted.
        if (clickPosition == helper.getAdapterPosition())
            helper.setBackgroundRes(R.id.rl_bg, R.drawable.shape_zhubo_head_quan_woman);
        else
            helper.setBackgroundRes(R.id.rl_bg, 0);
        ImageView ivMaiwei = helper.getView(R.id.iv_maiwei);
        // A null or empty logo falls back to the local placeholder. Both branches use the same
        // circle crop with full disk caching and memory caching.
        if (!TextUtils.isEmpty(item.getUserLogo())) {
            RequestOptions myOptions = RequestOptions.circleCropTransform()
                    //缓存所有版本的图像
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    //使用内存缓存
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(item.getUserLogo())
                    .apply(myOptions)
                    .into(ivMaiwei);
        } else {
            RequestOptions myOptions = RequestOptions.circleCropTransform()
                    //缓存所有版本的图像
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    //使用内存缓存
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(R.mipmap.chat_lianmai_bg)
                    .apply(myOptions)
                    .into(ivMaiwei);
        }
        // Position 0 is hidden after the highlight is applied, so it stays hidden even when
        // clickPosition is 0.
        if (helper.getLayoutPosition() == 0)
            helper.getView(R.id.rl_bg).setVisibility(View.GONE);
        else
            helper.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
    }
}
