/*
 * Binds one chat room search result: title, owner name, heat, home and game labels, game icon,
 * cover image, and up to six member avatars placed into the fixed slots listed in ivs. Label
 * colours come from server strings parsed inside a try block.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.SearchChatroomListBean;
import com.ok100.player.view.shape.ShadowLayout;

import java.util.List;

public class SearchChatRoomListAdapter extends BaseQuickAdapter<SearchChatroomListBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public SearchChatRoomListAdapter(Context context) {
        super(R.layout.chat_room_list_child_xiongmao);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchChatroomListBean.DataBean item) {
        // iv_shouchong is always hidden here, even though a child click is still registered for it
        // at the end.
        helper.setVisible(R.id.iv_shouchong, false);
        helper.setText(R.id.tv_title1, item.getHomeName());
        helper.setText(R.id.tv_gameLable, item.getGameLable());
        helper.setText(R.id.tv_homehot, item.getHomeHot() + "");
        ImageView ivGame = helper.getView(R.id.iv_lebal);
        if (TextUtils.isEmpty(item.getGameIcon())) {
            ivGame.setVisibility(View.GONE);
        } else {
            ivGame.setVisibility(View.VISIBLE);
        }
        // Glide is asked to load the icon even when it is empty. In that case the view is already
        // hidden.
        Glide.with(mContext).load(item.getGameIcon()).into(ivGame);
        List<String> list = item.getUserLogos();
        // All six slots are hidden first, so a recycled row keeps no avatars from a previous room.
        // The loop below then shows only the first size slots.
        for (int index : ivs) {
            helper.setVisible(index, false);
        }
        // Caps at six, the length of ivs. Nine logos show six, and two logos fill iv0 and iv1
        // only. A null list throws.
        int size = list.size();
        if (size > 6) {
            size = 6;
        }
        for (int i = 0; i < size; i++) {
            ImageView iv = helper.getView(ivs[i]);
            RequestOptions options = RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(list.get(i)).apply(options).into(iv);
        }

        TextView tvTitle = helper.getView(R.id.tv_title1);
        // Selecting the title lets a TextView scroll when the layout sets marquee ellipsizing.
        tvTitle.setSelected(true);
        helper.setText(R.id.tv_title2, item.getUserName());
        helper.setText(R.id.tv_lebal, item.getHomeLabelValue());
        // If the home label colour fails to parse, the rest of the block is skipped. That includes
        // the game label's visibility and colour, which then keep whatever a recycled row had.
        try {
            helper.setTextColor(R.id.tv_lebal, Color.parseColor(item.getHomeLabelColor()));
            if (TextUtils.isEmpty(item.getGameLable())) {
                helper.getView(R.id.tv_gameLable).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_gameLable).setVisibility(View.VISIBLE);
            }
            helper.setTextColor(R.id.tv_gameLable, Color.parseColor(item.getGameLableColor()));
        } catch (Exception e) {

        }

        ImageView imageview = helper.getView(R.id.imageview);
        Glide.with(mContext).load(item.getHomePic()).into(imageview);
        helper.addOnClickListener(R.id.iv_shouchong);
        ShadowLayout shadow = helper.getView(R.id.shadow);
        // Turns off clicks on the shadow container.
        shadow.setClickable(false);
    }

    /**
     * View ids of the six avatar slots, in display order.
     */
    int[] ivs = new int[]{R.id.iv0,
            R.id.iv1,
            R.id.iv2,
            R.id.iv3,
            R.id.iv4,
            R.id.iv5};
}
