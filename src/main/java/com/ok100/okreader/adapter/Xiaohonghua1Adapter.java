/*
 * Binds a ranking of users by "富豪值", where each row's look depends on its layout position, not on
 * any rank field. Rows alternate two background colours, and positions 0 to 2 show a medal image
 * with "01" to "03". Every later row shows its position plus one as a plain number. A typeface
 * loaded once in the constructor is shared by every row's rank text, and the send-flower button is
 * registered as a child click target.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ListForFhBean;

public class Xiaohonghua1Adapter extends BaseQuickAdapter<ListForFhBean.DataBean.AllTopListBean, BaseViewHolder> {
    private String url = "https://cdn.example/images/2021-03-13/13/1370613278182739968.jpg";
    private Context mContext;
    /**
     * Loaded once per adapter and reused on every bind, so the font asset is not read for each
     * row.
     */
    Typeface typeFace;

    public Xiaohonghua1Adapter(Context mContext) {
        super(R.layout.xiaohonghua_list_adapter1);
        this.mContext = mContext;
        typeFace = Typeface.createFromAsset(mContext.getAssets(), "paiming_number.otf");//通过这个获取到字体
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListForFhBean.DataBean.AllTopListBean bean) {
        // Odd positions get the lighter pink and even positions the deeper one, so position 0 uses
        // "#FCD1DC".
        if (holder.getLayoutPosition() % 2 == 1) {
            holder.setBackgroundColor(R.id.rl_bg, Color.parseColor("#FEE2E9"));
        } else {
            holder.setBackgroundColor(R.id.rl_bg, Color.parseColor("#FCD1DC"));
        }
        holder.addOnClickListener(R.id.iv_send_flower);
        TextView tvName2 = holder.getView(R.id.tv_name);
        // Selecting the name view lets a marquee run, if its layout uses marquee ellipsizing for
        // long names.
        tvName2.setSelected(true);
        holder.setText(R.id.tv_name, bean.getUserName());
        holder.setText(R.id.tv_fuhao_number, "富豪值：" + bean.getGiftPrice());
        ImageView imageView2 = holder.getView(R.id.iv_head_pic);
        // Avatars are cropped to a circle and cached on disk and in memory.
        RequestOptions options2 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(mContext).load(bean.getUserLogo()).apply(options2).into(imageView2);
        ImageView levelImageView = holder.getView(R.id.iv_level);
        ImageView mipaiImageView = holder.getView(R.id.iv_maipai);
        Glide.with(mContext).load(bean.getUserLeverImage()).into(levelImageView);
        // Rank comes from list position, so the data must arrive already sorted by value.
        int index = holder.getLayoutPosition();

        ImageView iv_paiming = holder.getView(R.id.iv_paiming);
        TextView tv_paiming = holder.getView(R.id.tv_paiming);
        TextView tv_paiming_top = holder.getView(R.id.tv_paiming_top);
        // Both rank views use the custom font, whichever one is visible.
        tv_paiming_top.setTypeface(typeFace);
        tv_paiming.setTypeface(typeFace);
        //前三名变成图标，从第四名开始显示数字
        if (index == 0) {
            iv_paiming.setVisibility(View.VISIBLE);
            tv_paiming.setVisibility(View.GONE);
            tv_paiming_top.setVisibility(View.VISIBLE);
            tv_paiming_top.setText("01");
            holder.setImageResource(R.id.iv_paiming, R.mipmap.xiaohonghua_top1);
        } else if (index == 1) {
            iv_paiming.setVisibility(View.VISIBLE);
            tv_paiming.setVisibility(View.GONE);
            tv_paiming_top.setVisibility(View.VISIBLE);
            tv_paiming_top.setText("02");
            holder.setImageResource(R.id.iv_paiming, R.mipmap.xiaohonghua_top2);
        } else if (index == 2) {
            iv_paiming.setVisibility(View.VISIBLE);
            tv_paiming.setVisibility(View.GONE);
            tv_paiming_top.setVisibility(View.VISIBLE);
            tv_paiming_top.setText("03");
            holder.setImageResource(R.id.iv_paiming, R.mipmap.xiaohonghua_top3);
        } else {
            tv_paiming_top.setVisibility(View.GONE);
            // INVISIBLE keeps the medal's space, so plain numbers line up with the top three.
            iv_paiming.setVisibility(View.INVISIBLE);
            tv_paiming.setVisibility(View.VISIBLE);
            // Integer addition happens before concatenation, so index 3 shows "4", not "31".
            tv_paiming.setText(index + 1 + "");
        }

    }
}
