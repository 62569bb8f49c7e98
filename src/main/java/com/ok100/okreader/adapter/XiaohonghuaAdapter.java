/*
 * Binds a ranking of users by "鲜花值", where each row's look depends on its layout position. Rows
 * alternate two background colours, and positions 0 to 2 show a medal image with "01" to "03".
 * Every later row shows its position plus one. Each row also holds a horizontal nested list built
 * from that entry's give-user list. A typeface loaded once in the constructor is shared by every
 * row's rank text, and the send-flower button is a child click target.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ListForHsBean;

public class XiaohonghuaAdapter extends BaseQuickAdapter<ListForHsBean.DataBean.AllTopListBean, BaseViewHolder> {
    private String url = "https://cdn.example/images/2021-03-13/13/1370613278182739968.jpg";
    private Context mContext;
    /**
     * Created once from the asset and reused for both rank views in every row.
     */
    Typeface typeFace;

    public XiaohonghuaAdapter(Context mContext) {
        super(R.layout.xiaohonghua_list_adapter);
        this.mContext = mContext;
        typeFace = Typeface.createFromAsset(mContext.getAssets(), "paiming_number.otf");//通过这个获取到字体
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder1, ListForHsBean.DataBean.AllTopListBean bean) {
        // Odd positions get the lighter pink and even positions the deeper one, so the first row
        // is "#FCD1DC".
        if (holder1.getLayoutPosition() % 2 == 1) {
            holder1.setBackgroundColor(R.id.rl_bg, Color.parseColor("#FEE2E9"));
        } else {
            holder1.setBackgroundColor(R.id.rl_bg, Color.parseColor("#FCD1DC"));
        }
        holder1.addOnClickListener(R.id.iv_send_flower);
        TextView tvName = holder1.getView(R.id.tv_name);
        // Selecting the name view lets a marquee run, if its layout uses marquee ellipsizing.
        tvName.setSelected(true);
        holder1.setText(R.id.tv_name, bean.getUserName());
        holder1.setText(R.id.tv_fuhao_number, "鲜花值：" + bean.getGiftPrice());
        ImageView imageView1 = holder1.getView(R.id.iv_head_pic);
        // Avatars are cropped to a circle and cached on disk and in memory.
        RequestOptions options1 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(mContext).load(bean.getUserLogo()).apply(options1).into(imageView1);
        RecyclerView top3BangRecyclerView = holder1.getView(R.id.rg_top1);
        // A fresh nested adapter per bind holds this entry's give-user list, so recycled rows
        // never show another entry's users.
        FHbangInAdapter fhBangInAdapter = new FHbangInAdapter(mContext);
        fhBangInAdapter.setNewData(bean.getGiveUserList());
        // The nested list scrolls horizontally, left to right.
        top3BangRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        top3BangRecyclerView.setAdapter(fhBangInAdapter);

        // Rank is the layout position, so the list must already be ordered by value.
        int index1 = holder1.getLayoutPosition();
        ImageView iv_paiming = holder1.getView(R.id.iv_paiming);
        TextView tv_paiming = holder1.getView(R.id.tv_paiming);
        TextView tv_paiming_top = holder1.getView(R.id.tv_paiming_top);
        tv_paiming_top.setTypeface(typeFace);
        tv_paiming.setTypeface(typeFace);
        //前三名变成图标，从第四名开始显示数字
        if (index1 == 0) {
            iv_paiming.setVisibility(View.VISIBLE);
            tv_paiming.setVisibility(View.GONE);
            tv_paiming_top.setVisibility(View.VISIBLE);
            tv_paiming_top.setText("01");
            holder1.setImageResource(R.id.iv_paiming, R.mipmap.xiaohonghua_top1);
        } else if (index1 == 1) {
            iv_paiming.setVisibility(View.VISIBLE);
            tv_paiming.setVisibility(View.GONE);
            tv_paiming_top.setVisibility(View.VISIBLE);
            tv_paiming_top.setText("02");
            holder1.setImageResource(R.id.iv_paiming, R.mipmap.xiaohonghua_top2);
        } else if (index1 == 2) {
            iv_paiming.setVisibility(View.VISIBLE);
            tv_paiming.setVisibility(View.GONE);
            tv_paiming_top.setVisibility(View.VISIBLE);
            tv_paiming_top.setText("03");
            holder1.setImageResource(R.id.iv_paiming, R.mipmap.xiaohonghua_top3);
        } else {

            tv_paiming_top.setVisibility(View.GONE);
            // INVISIBLE keeps the medal's space, so plain numbers stay aligned with the top three
            // rows.
            iv_paiming.setVisibility(View.INVISIBLE);
            tv_paiming.setVisibility(View.VISIBLE);
            // The sum is computed before the string conversion, so index 9 shows "10".
            tv_paiming.setText(index1 + 1 + "");
        }

    }
}
