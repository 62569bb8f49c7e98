/*
 * Binds followed-room list entries into the shared room card, reading every field directly from
 * the list bean. The follow icon is always hidden, and tag colours are applied in a guarded block
 * so a bad value does not stop the rest of the row from binding.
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
import com.ok100.okreader.bean.FollowHomeListBean;
import com.ok100.player.view.shape.ShadowLayout;

public class ChatRoomListGuanzhuAdapter extends BaseQuickAdapter<FollowHomeListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListGuanzhuAdapter(Context context) {
        super(R.layout.chat_room_list_child_xiongmao);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowHomeListBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_title1,item.getHomeName());
        ((TextView)helper.getView(R.id.tv_title1)).setSelected(true);

        helper.setText(R.id.tv_title2, item.getUserName());
        // Appends the online suffix to the heat value, so 12 becomes "12人在线".
        helper.setText(R.id.tv_number, item.getHomeHot() + "人在线");
        helper.setText(R.id.tv_lebal, item.getHomeLabelValue());

        // A null or unreadable colour string, or a background that is not a GradientDrawable,
        // throws here; the catch leaves the tag's earlier colours in place.
        try {
          GradientDrawable drawable  = (GradientDrawable) helper.getView(R.id.tv_lebal).getBackground();//需要一个类型为Color的形参

          drawable.setColor(Color.parseColor(item.getHomeLabelBgColor()));
          helper.setTextColor(R.id.tv_lebal,Color.parseColor(item.getHomeLabelColor()));
        }catch (Exception e){

        }

        // Hidden on every row, and no click listener is registered for it in this adapter.
        helper.setVisible(R.id.iv_shouchong,false);

        ImageView imageview = helper.getView(R.id.imageview);
        Glide.with(mContext).load(item.getHomePic()).into(imageview);

        ImageView lebal = helper.getView(R.id.iv_lebal);
        if (TextUtils.isEmpty(item.getGameListValueImage())){
            lebal.setVisibility(View.GONE);
        }else {
            lebal.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getGameListValueImage()).into(lebal);
        }

        ShadowLayout shadowLayout  = helper.getView(R.id.shadow);
        // Keeps the shadow wrapper from consuming taps, so they reach the row.
        shadowLayout.setClickable(false);
    }
}
