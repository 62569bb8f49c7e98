/*
 * Binds each audio entry of a nested row into a small item layout, showing a duration and
 * registering play_button as a child click target. The duration comes from one seconds string
 * given at construction and is shared by every row, not read from the item.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.ScriptShowBean;
import com.ok100.okreader.utils.TimeUtils;

public class YanyixiuInListAdapter2 extends BaseQuickAdapter<ScriptShowBean.DataBeanX.ListBean.SoureFormatBean.DataBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Seconds as text; convert parses it with Integer.parseInt on every bind, so a null or
     * non-numeric string throws NumberFormatException.
     */
    private String time;


    public YanyixiuInListAdapter2(Context context, String time) {
        super(R.layout.yanyixiu_in_list_adapter2);
        this.mContext = context;
        this.time = time;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScriptShowBean.DataBeanX.ListBean.SoureFormatBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getName());
        helper.addOnClickListener(R.id.play_button);
        helper.setText(R.id.tv_time, TimeUtils.getSecondToTime(Integer.parseInt(time)));
    }
}
