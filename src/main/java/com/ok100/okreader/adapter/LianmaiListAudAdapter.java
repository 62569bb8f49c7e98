/*
 * Shows mic users for the audience side, using the same row layout, anchor id field and binding as
 * the host-side list. The only difference is order: the one-shot Lottie head animation is
 * configured before the avatar is loaded. The stored anchor id is not read when rows are bound.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ApplyGetMicsBean;

public class LianmaiListAudAdapter extends BaseQuickAdapter<ApplyGetMicsBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    //主播ID
    private String zhuboUid = "";

    public String getZhuboUid() {
        return zhuboUid;
    }

    public void setZhuboUid(String zhuboUid) {
        this.zhuboUid = zhuboUid;
    }


    public LianmaiListAudAdapter(Context mContext) {
        super(R.layout.lianmai_people_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ApplyGetMicsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_people, item.getUserName());
        ImageView imageView = helper.getView(R.id.iv_people);

        // The animation comes from the assets file "head_bg.json" and is set not to loop. It is
        // not started here.
        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        //asset目录
        lottieAnimationView.setAnimation("head_bg.json");
        // 不循环播放
        lottieAnimationView.loop(false);

        // An empty or null logo switches the avatar to the bundled placeholder. Both paths use the
        // same circle crop and caching options.
        if (!TextUtils.isEmpty(item.getUserLogo())) {
            RequestOptions options2 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(item.getUserLogo())
                    .apply(options2)
                    .into(imageView);
        } else {
            RequestOptions options2 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(R.mipmap.chat_lianmai_bg)
                    .apply(options2)
                    .into(imageView);
        }
    }
}
