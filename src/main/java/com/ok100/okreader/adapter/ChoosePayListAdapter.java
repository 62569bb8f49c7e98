/*
 * Binds payment-method rows. Each shows a title, a check icon that reflects the item's isClick
 * flag, and a method icon chosen from the title.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.DefultGridViewBean;

public class ChoosePayListAdapter extends BaseQuickAdapter<DefultGridViewBean, BaseViewHolder> {

    private Context mContext;

    public ChoosePayListAdapter(Context mContext) {
        super(R.layout.choose_pay_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DefultGridViewBean item) {
        helper.setText(R.id.title, item.getTitle());
        if (item.isClick()) {
            helper.setImageResource(R.id.iv_choose, R.mipmap.pay_choose_true);
        } else {
            helper.setImageResource(R.id.iv_choose, R.mipmap.pay_choose_false);
        }

        // Only a title exactly equal to this literal gets pay_weixin_icon; every other title falls
        // back to pay_ali_icon.
        if (item.getTitle().equals("微信")) {
            helper.setBackgroundRes(R.id.imageview, R.mipmap.pay_weixin_icon);
        } else {
            helper.setBackgroundRes(R.id.imageview, R.mipmap.pay_ali_icon);
        }


    }
}
