/*
 * Binds ranking rows. Each row shows a rounded avatar, a level image, a rank number counted from
 * the adapter position and an amount shortened to tens of thousands with a "W" suffix.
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

public class RankAdapter extends BaseQuickAdapter<AppUserTopResponse, BaseViewHolder> {
    private Boolean isMonth = true;
    /**
     * Pattern "#0.00" always prints two decimals and at least one integer digit.
     */
    DecimalFormat df2  = new DecimalFormat("#0.00");
    private Context mContext;

    public RankAdapter(Context context) {
        super(R.layout.item_layout_rank_item);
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
        // Corner radius is 90dp on all corners, which draws the avatar as a circle at typical
        // avatar sizes.
        RequestOptions options = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 90), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(item.getUserLogo()).apply(options).into((ImageView) helper.getView(R.id.iv_cover));
        Glide.with(mContext).load(item.getUserLeverImage()).into((ImageView) helper.getView(R.id.ic0));

        // The three ints add before the concatenation with "", so position 0 shows "3" and
        // position 5 shows "8".
        helper.setText(R.id.num,helper.getAdapterPosition()+2+1+"");
        // Amounts up to 9999 show as they are; above that they are divided by 10000.0 and
        // formatted, so 25000 shows "2.50W" and 9999 shows "9999".
        helper.setText(R.id.year_tom,(tom>9999)?(df2.format(tom/10000.0))+"W":(tom)+"");
        helper.setText(R.id.n0,item.getUserName());

    }
}
