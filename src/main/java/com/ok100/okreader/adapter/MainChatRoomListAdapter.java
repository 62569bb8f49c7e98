/*
 * Lists the chat rooms on the home page, binding each room's name, host name, heat count, cover,
 * category badge and a looping Lottie animation into one card layout. The label string is stored
 * by its setter, and the convert step does not read it.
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
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class MainChatRoomListAdapter extends BaseQuickAdapter<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppUserHomesBean, BaseViewHolder> {

    private Context mContext;

    private String lebalString = "";

    public void setLebalString(String lebalString) {
        this.lebalString = lebalString;
    }

    public MainChatRoomListAdapter(Context mContext) {
        super(R.layout.main_chat_room_list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppUserHomesBean item) {
        //聊天室名称
        helper.setText(R.id.tv_title1, item.getHomeName());
        //主播的名称
        helper.setText(R.id.tv_title2, item.getUserName());
        // The heat value is followed by "人", so 120 shows "120人".
        helper.setText(R.id.tv_number, item.getHomeHot() + "人");

        ImageView imageviewLebal = helper.getView(R.id.iv_lebal);
        ImageView roundIv = helper.getView(R.id.imageview);

        // The corner radius is 9 dp turned into pixels for the current screen density, and all
        // four corners are rounded. optionalTransform applies it only where Glide can handle the
        // loaded resource type.
        RequestOptions ro = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9.0F), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext)
                .load(item.getHomePic())
                .apply(ro)
                .into(roundIv);


        // The category badge is loaded with no transform or cache options.
        Glide.with(mContext)
                .load(item.getHomeCateLogo())
                .into(imageviewLebal);

        // Every bind sets the asset animation again and starts it looping, so a recycled row
        // restarts its animation.
        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        //asset目录
        lottieAnimationView.setAnimation("chatroom_start.json");
        // 循环播放
        lottieAnimationView.loop(true);
        // 开始动画
        lottieAnimationView.playAnimation();
    }
}
