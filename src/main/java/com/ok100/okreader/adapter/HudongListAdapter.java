/*
 * Lists each audio file entry with its file name and the first picture from its picture list.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.SysFileAudioBean;

public class HudongListAdapter extends BaseQuickAdapter<SysFileAudioBean.DataBeanXX.ListBean, BaseViewHolder> {

    private Context mContext;

    public HudongListAdapter(Context mContext) {
        super(R.layout.hudong_list_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SysFileAudioBean.DataBeanXX.ListBean item) {
        helper.setText(R.id.textview, item.getFileName());
        ImageView imageview = helper.getView(R.id.imageview);
        // Requires a non-empty picture list: get(0) on an empty list throws, and unlike the script
        // adapters, no try block catches it here.
        Glide.with(mContext).load(item.getPicList().getData().get(0).getUrl()).into(imageview);
    }
}
