/*
 * Shows the users currently on the mic, each with a name, a circular avatar and a one-shot Lottie
 * head animation. The anchor id is stored through its accessors, and the convert step does not use
 * it.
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

public class LianmaiListAdapter extends BaseQuickAdapter<ApplyGetMicsBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    //主播ID
    private String zhuboUid = "";

    public String getZhuboUid() {
        return zhuboUid;
    }

    public void setZhuboUid(String zhuboUid) {
        this.zhuboUid = zhuboUid;
    }

    public LianmaiListAdapter(Context mContext) {
        super(R.layout.lianmai_people_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ApplyGetMicsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_people, item.getUserName());
        ImageView imageview = helper.getView(R.id.iv_people);

        // A null or empty logo loads the bundled placeholder instead, so the row never keeps an
        // avatar from a recycled binding.
        if (!TextUtils.isEmpty(item.getUserLogo())) {
            // Circle crop with all disk caching, and memory caching left on.
            RequestOptions options2 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(item.getUserLogo())
                    .apply(options2)
                    .into(imageview);
        } else {
            RequestOptions options2 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(R.mipmap.chat_lianmai_bg)
                    .apply(options2)
                    .into(imageview);
        }

        // The animation is loaded from the assets folder by file name and set not to loop. Nothing
        // here starts it, so it plays only when something calls playAnimation on the view.
        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        //asset目录
        lottieAnimationView.setAnimation("head_bg.json");
        // 不循环播放
        lottieAnimationView.loop(false);
    }
}
