/*
 * Renders a list of label strings, giving the item at clickPosition the highlighted background and
 * every other item the plain one. Callers change the selection through setClickPosition, but the
 * new highlight only appears when rows are rebound.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;

public class ChatRoomLebalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    /**
     * Adapter position of the selected label; it starts at 0, so the first label is highlighted
     * until the position is changed.
     */
    private int clickPosition=0;

    public ChatRoomLebalAdapter(Context mContext) {
        super(R.layout.chat_room_lebal_item);
        this.mContext=mContext;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Both branches set a background, so a recycled row never keeps a highlight from a
        // different position.
        if (clickPosition==helper.getAdapterPosition()){
            helper.setBackgroundRes(R.id.textview,R.drawable.shape_jianbian_chatroom_lebal);
        }else{
            helper.setBackgroundRes(R.id.textview,R.drawable.shape_jianbian_chatroom_lebal_false);
        }
        helper.setText(R.id.textview,item);
    }
}
