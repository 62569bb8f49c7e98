/*
 * Binds each home list entry into a card showing its name, owner and a head count with the 人
 * suffix. The card also shows a cover image with all four corners rounded and a looping Lottie
 * animation. Every bind sets all of these, so a recycled card carries nothing over from its
 * previous entry.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.HomeListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class ChatRoomListChild0Adapter extends BaseQuickAdapter<HomeListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListChild0Adapter(Context mContext) {
        super(R.layout.chat_room_list_child0_in);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title1, item.getHomeName());
        helper.setText(R.id.tv_title2, item.getUserName());
        // The hot value is concatenated with 人, so a hot value of 128 is displayed as "128人".
        helper.setText(R.id.tv_number, item.getHomeHot() + "人");

        ImageView imageview = helper.getView(R.id.imageview);
        // The corner radius is 9 dp, converted to pixels for the screen density and applied to
        // every corner; being optional, the transform is skipped for resource types Glide cannot
        // apply it to.
        RequestOptions lessonRequestOptions = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(item.getHomePic()).apply(lessonRequestOptions).into(imageview);

        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        // The same asset is set and restarted on each bind and loops for as long as the card is
        // shown.
        lottieAnimationView.setAnimation("chatroom_start.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }
}
