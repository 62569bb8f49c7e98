/*
 * Binds selectable age options. Each row shows its title, and the item's isClick flag switches the
 * text color and background between a selected and an unselected look.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.DefultGridViewBean;

public class ChooseAgeAdapter extends BaseQuickAdapter<DefultGridViewBean, BaseViewHolder> {

    private Context mContext;

    public ChooseAgeAdapter(Context mContext) {
        super(R.layout.choose_age_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DefultGridViewBean item) {
        helper.setText(R.id.textview, item.getTitle());

        // A clicked item gets blue text and the drawable whose name ends in _false. An unclicked
        // item gets grey text and shape_choose_age_bg.
        if (item.isClick()) {
            helper.setTextColor(R.id.textview, Color.parseColor("#FF48A5FC"));
            helper.setBackgroundRes(R.id.textview, R.drawable.shape_choose_age_bg_false);
        } else {
            helper.setTextColor(R.id.textview, Color.parseColor("#FF979797"));
            helper.setBackgroundRes(R.id.textview, R.drawable.shape_choose_age_bg);
        }
    }
}
