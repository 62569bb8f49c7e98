/*
 * Binds each home list entry to a row of the chat_room_list_item layout, and the only field it
 * sets is users_text, which takes the entry's home name.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.HomeListBean;

public class ChatRoomListAdapter extends BaseQuickAdapter<HomeListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListAdapter(Context mContext) {
        super(R.layout.chat_room_list_item);
        this.mContext=mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeListBean.DataBean.ListBean item) {
        // The home name is the only text written per row, so any other view in the layout keeps
        // whatever the layout defines.
        helper.setText(R.id.users_text,item.getHomeName());

    }
}
