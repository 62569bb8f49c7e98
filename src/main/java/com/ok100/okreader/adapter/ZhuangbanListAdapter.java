/*
 * Binds each attire item with a name, an image, an optional activity name and a status badge
 * chosen by attireStatus. One selected row is tracked by clickPosition: that row gets the selected
 * background shape and every other row the unselected one. notifyMyAdapter clears the selection
 * and rebinds all rows. The layout is supplied by the caller, so tv_user may be missing and is
 * null-checked. Statuses 1 to 5 each set the badge text and colors, the rl_hui background and the
 * tv_paidai and iv_suo visibility. Any other value leaves those views as they were last bound.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.UserAttiresByValueBean;

public class ZhuangbanListAdapter extends BaseQuickAdapter<UserAttiresByValueBean.DataBean.ListBean, BaseViewHolder> {


    private Context mContext;
    /**
     * -1 matches no adapter position and means nothing is selected. convert reads this value only
     * while binding, so a caller using setClickPosition must notify the adapter before the
     * highlight moves.
     */
    private int clickPosition = -1;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public ZhuangbanListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserAttiresByValueBean.DataBean.ListBean item) {
        RelativeLayout relativalayout_bg = helper.getView(R.id.relativalayout_bg);
        // Matched against the holder's current adapter position, so the highlight follows the item
        // index rather than a particular view.
        if (clickPosition == helper.getAdapterPosition()) {
            relativalayout_bg.setBackgroundResource(R.drawable.shape_line_zhuangban_item_bg);
        } else {
            relativalayout_bg.setBackgroundResource(R.drawable.shape_line_zhuangban_item_bg_false);
        }
        helper.addOnClickListener(R.id.iv_wenhao);
        TextView tv_user = helper.getView(R.id.tv_user);

        if (tv_user != null) {
            tv_user.setText(item.getActivityName());
        }
        helper.setText(R.id.tv_name, item.getAttireName());

        RelativeLayout rlHui = helper.getView(R.id.rl_hui);

        // Each branch sets every status-dependent view, because holders are recycled and a row
        // could otherwise show a previous item's badge.
        if (item.getAttireStatus() == 5) {
            //5未解锁
            helper.setText(R.id.tv_time, "未解锁");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#FF5858"));
            rlHui.setBackgroundColor(Color.parseColor("#00000000"));
            helper.setVisible(R.id.tv_paidai, false);
            helper.setVisible(R.id.iv_suo, true);
            helper.setBackgroundRes(R.id.tv_time, R.drawable.shape_zhuangban_state_weijiesuo_bg);
        } else if (item.getAttireStatus() == 3) {
            //3未激活
            helper.setText(R.id.tv_time, "未激活");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#FF9933"));
            rlHui.setBackgroundColor(Color.parseColor("#00000000"));

            helper.setVisible(R.id.tv_paidai, false);
            helper.setVisible(R.id.iv_suo, false);
            helper.setBackgroundRes(R.id.tv_time, R.drawable.shape_zhuangban_state_weijihuo_bg);
        } else if (item.getAttireStatus() == 4) {
            //4过期
            helper.setText(R.id.tv_time, "已过期");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#A1A4A6"));
            rlHui.setBackgroundResource(R.drawable.shape_zhuangban_huise_bg);
            helper.setVisible(R.id.tv_paidai, false);
            helper.setVisible(R.id.iv_suo, false);
            helper.setBackgroundRes(R.id.tv_time, R.drawable.shape_zhuangban_state_guoqi_bg);
        } else if (item.getAttireStatus() == 2) {
            //2剩余
            helper.setText(R.id.tv_time, "剩余" + item.getEndDay() + "天");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#FF9933"));
            rlHui.setBackgroundColor(Color.parseColor("#00000000"));
            helper.setVisible(R.id.tv_paidai, false);
            helper.setVisible(R.id.iv_suo, false);
            helper.setBackgroundColor(R.id.tv_time, Color.parseColor("#ffffff"));
        } else if (item.getAttireStatus() == 1) {
            //佩戴中
            helper.setText(R.id.tv_time, "佩戴中");
            // tv_time ends up showing the remaining days. For example, endDay 7 gives "剩余7天". This
            // is the only status that makes tv_paidai visible.
            helper.setText(R.id.tv_time, "剩余" + item.getEndDay() + "天");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#FF9933"));
            rlHui.setBackgroundColor(Color.parseColor("#00000000"));
            helper.setVisible(R.id.tv_paidai, true);
            helper.setVisible(R.id.iv_suo, false);
            helper.setBackgroundColor(R.id.tv_time, Color.parseColor("#ffffff"));

        }

        RequestOptions requestOptions = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        ImageView imageview = helper.getView(R.id.imageview);

        Glide.with(mContext)
                .load(item.getAttireImg())
                .into(imageview);

    }

    /**
     * Clears the selection and rebinds every row, so all backgrounds return to the unselected
     * shape.
     */
    public void notifyMyAdapter() {
        clickPosition = -1;
        this.notifyDataSetChanged();
    }
}
