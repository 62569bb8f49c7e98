/*
 * Shows exchanged prizes in the same layout as the box results, but multiplies each prize's count
 * by the number of exchanges given at construction.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.FragmentGiftListMoreBean;

/**
 * 碎片兑换获得的奖品; 每个奖品的数量乘以兑换次数 num。
 */
public class OpenSuipianAdapter extends BaseQuickAdapter<FragmentGiftListMoreBean.DataBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Set once in the constructor; every row's shown count is multiplied by it.
     */
    private int num;

    public OpenSuipianAdapter(Context mContext, int num) {
        super(R.layout.open_baoxiang_item);
        this.mContext = mContext;
        this.num = num;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FragmentGiftListMoreBean.DataBean item) {
        // An empty or null giftNum counts as 1.
        int count = TextUtils.isEmpty(item.getGiftNum()) ? 1 : Integer.parseInt(item.getGiftNum());
        helper.setText(R.id.tv_name, item.getGiftName());
        // Multiplication binds before string concatenation, so giftNum "2" with num 5 shows "x10",
        // and an empty giftNum with num 5 shows "x5".
        helper.setText(R.id.tv_num, "x" + count * num);
        ImageView imageView = helper.getView(R.id.iv_logo);
        Glide.with(mContext).load(item.getGiftLogo()).into(imageView);
    }
}
