/*
 * Binds ranking rows the same way as RankAdapter, but into item_layout_rank_item_zong. Each row
 * shows a rounded avatar, a level image, a rank number counted from the adapter position and an
 * amount shortened to tens of thousands with a "W" suffix.
 */
package com.ok100.okpay.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okpay.bean.AppUserTopResponse;
import com.ok100.okreader.R;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.text.DecimalFormat;

public class RankZongAdapter extends BaseQuickAdapter<AppUserTopResponse, BaseViewHolder> {
    private Boolean isMonth = true;
    /**
     * Pattern "#0.00" always prints two decimals and at least one integer digit.
     */
    DecimalFormat df2  = new DecimalFormat("#0.00");
    private Context mContext;

    public RankZongAdapter(Context context) {
        super(R.layout.item_layout_rank_item_zong);
        this.mContext = context;
    }

    public void setMonth(Boolean month) {
        isMonth = month;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppUserTopResponse item) {
        long tom=0;
        if (isMonth){
            tom=item.getAmount();
        }else {
            tom=item.getAmount();
        }
        // A 90dp radius on every corner rounds the avatar into a circle at typical sizes.
        RequestOptions options = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 90), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(item.getUserLogo()).apply(options).into((ImageView) helper.getView(R.id.iv_cover));
        Glide.with(mContext).load(item.getUserLeverImage()).into((ImageView) helper.getView(R.id.ic0));

        // The three ints are added before the concatenation with "", so position 0 reads "3".
        helper.setText(R.id.num,helper.getAdapterPosition()+2+1+"");
        // Values above 9999 are divided by 10000.0, so 150000 shows "15.00W"; 9999 and below are
        // printed as is.
        helper.setText(R.id.year_tom,(tom>9999)?(df2.format(tom/10000.0))+"W":(tom)+"");
        helper.setText(R.id.n0,item.getUserName());

    }
}
