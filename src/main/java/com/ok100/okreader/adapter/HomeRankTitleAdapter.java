/*
 * Renders each ranking category as a title whose weight, background and colour show whether the
 * item is selected.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.HomeRankTitleListInfo;

public class HomeRankTitleAdapter extends BaseQuickAdapter<HomeRankTitleListInfo.DataBean, BaseViewHolder> {

    private Context mContext;

    public HomeRankTitleAdapter(Context mContext) {
        super(R.layout.chat_room_list_child_title);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeRankTitleListInfo.DataBean item) {
        helper.setText(R.id.title, item.getGameName());
        // Typeface, background and colour are all set in both branches, so a recycled row never
        // carries the bold #57C3A8 selected style over to an unselected item.
        if (item.getSelect()) {
            ((TextView) helper.getView(R.id.title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setBackgroundRes(R.id.title, R.drawable.shape_home_rank_select_yes);
            helper.setTextColor(R.id.title, Color.parseColor("#57C3A8"));
        } else {
            ((TextView) helper.getView(R.id.title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setBackgroundRes(R.id.title, R.drawable.shape_home_rank_select_no);
            helper.setTextColor(R.id.title, Color.BLACK);
        }
    }
}
