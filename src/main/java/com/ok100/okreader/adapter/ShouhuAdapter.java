/*
 * Binds guard wall entries: circular avatar, two-digit rank, name, and total gift value formatted
 * by NumberUtils.setStringWan.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.ShouhubangBean;
import com.ok100.okreader.utils.NumberUtils;

public class ShouhuAdapter extends BaseQuickAdapter<ShouhubangBean.AppUserGiftGuardWallResponseBean, BaseViewHolder> {
    private Context mContext;

    public ShouhuAdapter(Context context) {
        super(R.layout.shouhu_adapter);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShouhubangBean.AppUserGiftGuardWallResponseBean item) {
        ImageView iv = helper.getView(R.id.iv);
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        Glide.with(mContext).load(item.getToUserLogo()).apply(options).into(iv);
        // The rank is offset by four from the adapter position, so position 0 shows rank 4. If the
        // position is NO_POSITION (-1), the result is 3.
        int number = helper.getAdapterPosition() + 4;
        // Pads single digits: 4 becomes "04" and 12 stays "12". Numbers above 99 are printed as
        // they are.
        if (number < 10) {
            helper.setText(R.id.tv_number, "0" + number);
        } else {
            helper.setText(R.id.tv_number, number + "");
        }
        helper.setText(R.id.tv_name, item.getToUserName());
        helper.setText(R.id.tv_money, NumberUtils.setStringWan(item.getGiftPriceTotal() + ""));

    }
}
