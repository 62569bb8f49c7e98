/*
 * Shows game labels as selectable chips: the entry at clickPosition gets the selected gradient
 * background, every other entry gets the unselected one, and each chip's text is the entry's
 * label.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.HomeDictListBean;

public class ChatRoomPlayLebalAdapter extends BaseQuickAdapter<HomeDictListBean.DataBean.ListBean.GameListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Defaults to 0, so the first label starts out selected. Setting it does not refresh the list;
     * the caller must notify the adapter.
     */
    private int clickPosition = 0;

    public ChatRoomPlayLebalAdapter(Context mContext) {
        super(R.layout.chat_room_play_lebal_item);
        this.mContext = mContext;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDictListBean.DataBean.ListBean.GameListBean item) {
        // Every row gets one of the two backgrounds on each bind, so a recycled view never keeps
        // the selected look from an earlier row.
        if (clickPosition == helper.getAdapterPosition())
            helper.setBackgroundRes(R.id.textview, R.drawable.shape_jianbian_chatroom_lebal);
        else
            helper.setBackgroundRes(R.id.textview, R.drawable.shape_jianbian_chatroom_lebal_false);
        helper.setText(R.id.textview, item.getLabel());
    }

}
