/*
 * Fills one row per gift of the four-person bag: name, price followed by 币, and logo loaded with
 * Glide. It shares the beibao_shuoming_item layout and the same binding as the other bag adapters.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.BagShuomingBean;

/**
 * 福袋说明: 四人福袋的礼物 (图片、名字、价格)。
 */
public class BeibaoshuomingAdapter2 extends BaseQuickAdapter<BagShuomingBean.DataBean.AppUserHomeGiftsByFourBean, BaseViewHolder> {

    private Context mContext;

    public BeibaoshuomingAdapter2(Context mContext) {
        super(R.layout.beibao_shuoming_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BagShuomingBean.DataBean.AppUserHomeGiftsByFourBean item) {
        helper.setText(R.id.tv_name, item.getGiftName());
        // The price is joined to the suffix unchanged, e.g. 52 shows as "52币".
        helper.setText(R.id.tv_price, item.getGiftPrice() + "币");
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Glide loads the logo URL into iv_logo and replaces the image a recycled row still held.
        Glide.with(mContext).load(item.getGiftLogo()).into(imageView);
    }
}
