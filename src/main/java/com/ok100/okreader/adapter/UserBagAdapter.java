/*
 * Binds one bag payout record per row: avatar with rounded corners, user name, update time, gift
 * price with its icon, and a best or worst luck tag. The constructor's size is compared with the
 * number of loaded rows to decide whether the tag may appear. An ItemListener can be stored and
 * read back through the accessors.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.PayOpenBagBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class UserBagAdapter extends BaseQuickAdapter<PayOpenBagBean.DataBean.AppUserHomeBagPayDetailsBean, BaseViewHolder> {
    private Context mContext;

    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    private ItemListener listener;

    /**
     * Row count that must be loaded before any luck tag is shown.
     */
    private int size;

    public UserBagAdapter(Context context, int size) {
        super(R.layout.dialog_red_packet_item);
        this.size = size;
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayOpenBagBean.DataBean.AppUserHomeBagPayDetailsBean item) {
        // Rounds all corners with a radius of 90 dp converted to pixels.
        RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 90.0F), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(item.getUserLogo()).apply(options).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.nick_name, item.getUserName());

        // With size 10, six loaded rows hide the tag and ten loaded rows allow it. The status
        // check below then decides further.
        if (getData().size() < size) {
            helper.setVisible(R.id.state, false);
        } else {
            helper.setVisible(R.id.state, true);
        }
        // Status "2" sets the best-luck text in red and "0" sets the worst-luck text in green;
        // neither re-shows a tag hidden above. Any other status hides it, and a null status
        // throws.
        if (item.getMaxMinStatus().equals("2")) {
            helper.setText(R.id.state, "手气最佳");
            helper.setTextColor(R.id.state, Color.parseColor("#F53131"));
        } else if (item.getMaxMinStatus().equals("0")) {
            helper.setText(R.id.state, "手气最差");
            helper.setTextColor(R.id.state, Color.parseColor("#2B943F"));
        } else {
            helper.setVisible(R.id.state, false);
        }
        helper.setText(R.id.time, TimeUtils.toData(item.getUpdateTime()));
        // A zero price hides both the price marker and the number.
        if (item.getGiftPrice() == 0) {
            helper.setVisible(R.id.zhuzi, false);
            helper.setVisible(R.id.num, false);
        } else {
            helper.setVisible(R.id.zhuzi, true);
            helper.setVisible(R.id.num, true);
            helper.setText(R.id.num, item.getGiftPrice() + "");
        }
        // Runs in both cases, so a zero price still writes "0" into the hidden view.
        helper.setText(R.id.num, "" + item.getGiftPrice());
        Glide.with(mContext).load(item.getGiftIcon()).into((ImageView) helper.getView(R.id.num_p_logo));
    }

    /**
     * Callback that receives a row position.
     */
    public interface ItemListener {
        void click(int position);
    }
}
