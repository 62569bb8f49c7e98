/*
 * Binds home-page config detail entries into the shared room card, reading almost every field from
 * the nested room object returned by getAppUserHome(). Texts and tag colours are set inside a
 * guarded block. If the nested room is null, the images are cleared and the method returns early;
 * otherwise the cover, follow icon and game-list badge are filled from it.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.player.view.shape.ShadowLayout;

public class ChatRoomListChildXiongmaoAdapter extends BaseQuickAdapter<HomePageConfigBean.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListChildXiongmaoAdapter(Context context) {
        super(R.layout.chat_room_list_child_xiongmao);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageConfigBean.DataBeanX.ListBean.DetailsBean item) {

        // A null nested room blanks the three texts, then the colour lines throw on it and the
        // catch skips them. A non-gradient background or an unreadable colour string is swallowed
        // the same way, leaving the tag's previous colours.
        try {
            helper.setText(R.id.tv_title1,item.getHomeName());
            ((TextView)helper.getView(R.id.tv_title1)).setSelected(true);
            if(item.getAppUserHome() != null) {
                helper.setText(R.id.tv_title2, item.getAppUserHome().getUserName());
                helper.setText(R.id.tv_number, item.getAppUserHome().getHomeHot() + "人在线");
                helper.setText(R.id.tv_lebal, item.getAppUserHome().getHomeLabelValue());
            } else {
                helper.setText(R.id.tv_title2, "");
                helper.setText(R.id.tv_number, "");
                helper.setText(R.id.tv_lebal, "");
            }
            // The cast needs the tv_lebal background to be a GradientDrawable; setColor replaces
            // its fill with the room's background colour.
            GradientDrawable drawable  = (GradientDrawable) helper.getView(R.id.tv_lebal).getBackground();//需要一个类型为Color的形参

            drawable.setColor(Color.parseColor(item.getAppUserHome().getHomeLabelBgColor()));
            helper.setTextColor(R.id.tv_lebal,Color.parseColor(item.getAppUserHome().getHomeLabelColor()));
        }catch (Exception e){

        }

        // Clearing the Glide targets cancels pending loads and blanks the views, so a recycled row
        // does not show the previous room's cover or badge.
        if (item.getAppUserHome() == null) {
            helper.setVisible(R.id.iv_shouchong,false);
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.imageview));
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_lebal));
            helper.getView(R.id.iv_lebal).setVisibility(View.GONE);
            return;
        }

        if (!item.getAppUserHome().isIsFansHome()){
            helper.setVisible(R.id.iv_shouchong,true);
        }else {
            helper.setVisible(R.id.iv_shouchong,false);
        }
        ImageView imageview = helper.getView(R.id.imageview);
        Glide.with(mContext).load(item.getAppUserHome().getHomePic()).into(imageview);

        helper.addOnClickListener(R.id.iv_shouchong);

        ShadowLayout shadowLayout  = helper.getView(R.id.shadow);
        shadowLayout.setClickable(false);

        ImageView lebal = helper.getView(R.id.iv_lebal);
        // The badge is hidden, and no load is started, when the game-list image is null or empty.
        if (TextUtils.isEmpty(item.getAppUserHome().getGameListValueImage())){
            lebal.setVisibility(View.GONE);
        }else {
            lebal.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getAppUserHome().getGameListValueImage()).into(lebal);
        }
    }
}
