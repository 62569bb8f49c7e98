/*
 * Draws one option chip per dictionary entry and marks a single chip as chosen. The chosen index
 * lives in clickPosition, which the parent adapter or a click handler sets. convert only compares
 * that index with each row's position, so a caller must trigger a rebind after changing it.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.CheduiLableBean;

public class PlayChatroomChooseTypeAdapter extends BaseQuickAdapter<CheduiLableBean.DataBean.ListBean.SysDictDetailListBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Index of the highlighted chip, 0 by default, so the first option shows as chosen until it is
     * set. A value outside the list leaves every chip in the plain style.
     */
    private int clickPosition = 0;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }


    public PlayChatroomChooseTypeAdapter(Context mContext) {
        super(R.layout.play_chatroom_choose_type_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheduiLableBean.DataBean.ListBean.SysDictDetailListBean item) {

        if(clickPosition==helper.getAdapterPosition()){
            helper.setBackgroundRes(R.id.textview, R.drawable.shape_line_choose_play_chatroom_bg_true);
            helper.setTextColor(R.id.textview, Color.parseColor("#108CFF"));
        }else {
            helper.setBackgroundRes(R.id.textview, R.drawable.shape_line_choose_play_chatroom_bg);
            helper.setTextColor(R.id.textview,Color.parseColor("#B3B5B7"));
        }

        helper.setText(R.id.textview,item.getLabel());


    }
}
