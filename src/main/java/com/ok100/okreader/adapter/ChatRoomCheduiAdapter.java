/*
 * Binds one rank entry into a card. Glide loads the avatar, background and game images, and the
 * title and user name are set. Up to three label chips are shown, and up to four member avatars
 * are filled from the entry's details list. Every slot beyond the available data is reset or
 * cleared, so a recycled card keeps nothing from the item it showed before.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.HomeRankListInfo;

public class ChatRoomCheduiAdapter extends BaseQuickAdapter<HomeRankListInfo.DataBean.RanksBean, BaseViewHolder> {

    /**
     * Context handed to Glide for every image request made in convert.
     */
    private Context mContext;

    public ChatRoomCheduiAdapter(Context mContext) {
        super(R.layout.chat_room_list_child_xiongmao2);
        this.mContext=mContext;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeRankListInfo.DataBean.RanksBean item) {
        Glide.with(mContext).load(item.getUserLogo()).into((ImageView) helper.getView(R.id.user_logo));

        Glide.with(mContext).load(item.getRanksListBackImg()).into((ImageView) helper.getView(R.id.iv_bg));

        Glide.with(mContext).load(item.getGameImgUrl()).into((ImageView) helper.getView(R.id.game_logo));

        helper.setText(R.id.home_name,item.getRanksTitle());
        helper.setText(R.id.user_name,item.getUserName());

        // All three label chips are reset before the loop, so a recycled card does not keep labels
        // from its previous item; the loop then reveals one chip per label.
        helper.setGone(R.id.b0,false);
        helper.setGone(R.id.b1,false);
        helper.setGone(R.id.b2,false);
        // Labels map by index onto b0, b1 and b2, and any label past the third is ignored; for
        // example, a two-label list reveals b0 and b1 and leaves b2 reset.
        for (int i = 0; i < item.getRanksLabel().size(); i++) {
            if (i==0){
                helper.setVisible(R.id.b0,true);
                helper.setText(R.id.b0,item.getRanksLabel().get(i));
            }else if (i==1){
                helper.setVisible(R.id.b1,true);
                helper.setText(R.id.b1,item.getRanksLabel().get(i));
            }else if (i==2){
                helper.setVisible(R.id.b2,true);
                helper.setText(R.id.b2,item.getRanksLabel().get(i));
            }
        }

            // Each avatar slot u0 to u3 loads the detail at the same index when the list is long
            // enough, and otherwise clears its Glide request; with two details, u0 and u1 show
            // images while u2 and u3 are blanked instead of keeping stale pictures.
            if (item.getDetails().size()>0){
                Glide.with(mContext).load(item.getDetails().get(0).getUserLogo()).into((ImageView) helper.getView(R.id.u0));
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.u0));
            }

            if (item.getDetails().size()>1){
                Glide.with(mContext).load(item.getDetails().get(1).getUserLogo()).into((ImageView) helper.getView(R.id.u1));
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.u1));
            }

            if (item.getDetails().size()>2){
                Glide.with(mContext).load(item.getDetails().get(2).getUserLogo()).into((ImageView) helper.getView(R.id.u2));
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.u2));
            }

            if (item.getDetails().size()>3){
                Glide.with(mContext).load(item.getDetails().get(3).getUserLogo()).into((ImageView) helper.getView(R.id.u3));
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.u3));
            }
    }
}
