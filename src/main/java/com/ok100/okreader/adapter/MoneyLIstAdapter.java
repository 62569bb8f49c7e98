/*
 * Binds AndroidListBean entries to money_list_adapter rows. Each row shows the scheme integral
 * with the suffix 竹子, the scheme name, a check box and the iv_shouchong badge.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.AndroidListBean;

public class MoneyLIstAdapter extends BaseQuickAdapter<AndroidListBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MoneyLIstAdapter(Context mContext) {
        super(R.layout.money_list_adapter);
        this.mContext = mContext;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, AndroidListBean.DataBean.ListBean bean) {
        // For example, a scheme integral of 100 shows as "100竹子".
        holder.setText(R.id.title,bean.getSchemeIntegral()+"竹子");
        holder.setText(R.id.tv_money,bean.getSchemeName());

       // The check box only reflects bean.getCheck() and is never changed here. Selection must
       // therefore be stored in the beans and rebound.
       CheckBox checkBox=holder.itemView.findViewById(R.id.check);
        checkBox.setChecked(bean.getCheck());


        // Any non-zero isFrist shows the badge, and 0 hides it.
        if (bean.getIsFrist()!=0){
            holder.setVisible(R.id.iv_shouchong,true);
        }else {
            holder.setVisible(R.id.iv_shouchong,false);
        }
    }
}
