/*
 * Binds a top-level comment: circular avatar, name, formatted time, text, like icon and count.
 * When the comment has a reply page, it builds a nested RecyclerView backed by a fresh
 * CommentReplayListAdapter. Like, reply, avatar, text and "more replies" clicks all go through the
 * base adapter's child-click mechanism, so the host handles them by view id.
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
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
import com.ok100.okreader.model.bean.my.CommentListBean;
import com.ok100.okreader.utils.TimeSplitUtils;

public class TuwenCommentListAdapter extends BaseQuickAdapter<CommentListBean.DataBean.ListBeanX, BaseViewHolder> {
    private Activity mContext;

    public TuwenCommentListAdapter(Activity context) {
        super(R.layout.comment_list_adapter);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentListBean.DataBean.ListBeanX item) {
        ImageView imageview = helper.getView(R.id.imageview);
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getCommentUserLogo()).apply(options).into(imageview);
        helper.setText(R.id.tv_name, item.getCommentUserName());
        helper.setText(R.id.tv_time, TimeSplitUtils.toData(item.getCreateTime()));
        helper.setText(R.id.tv_detail, item.getCommentContent());
        // The shown count adds real and false likes. For example, 2 + 5 shows "7", while a sum of
        // 0 or less shows 赞 instead.
        int zanNumber = item.getZanNum() + item.getFalseZanNum();
        if (zanNumber > 0) {
            helper.setText(R.id.tv_zan_number, zanNumber + "");
        } else {
            helper.setText(R.id.tv_zan_number, "赞");
        }
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.ll_pinglun);
        helper.addOnClickListener(R.id.imageview);
        helper.addOnClickListener(R.id.tv_detail);
        RecyclerView recyclerViewReplay = helper.getView(R.id.recycleview_replay);
        TextView tv_show_more_replay = helper.getView(R.id.tv_show_more_replay);
        // Both branches set the icon, so recycled rows never keep another comment's like state.
        if (item.isSetZan()) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_false);
        }
        if (item.getPpCommentList() != null) {
            // A new layout manager and nested adapter are created on every bind. The nested
            // adapter receives this row's adapter position through setPrentPosition.
            recyclerViewReplay.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewReplay.setVisibility(View.VISIBLE);
            CommentReplayListAdapter adapter = new CommentReplayListAdapter(mContext);
            adapter.setPrentPosition(helper.getAdapterPosition());
            recyclerViewReplay.setAdapter(adapter);
            adapter.setNewData(item.getPpCommentList().getList());
            helper.addOnClickListener(R.id.tv_show_more_replay);
            // The link text is always set, but it shows only when the total exceeds three. A total
            // of 5 shows "查看5条回复", while a total of 3 hides it.
            helper.setText(R.id.tv_show_more_replay, "查看" + item.getPpCommentList().getTotal() + "条回复");
            if (item.getPpCommentList().getTotal() > 3) {
                tv_show_more_replay.setVisibility(View.VISIBLE);
            } else {
                tv_show_more_replay.setVisibility(View.GONE);
            }
        } else {
            // A null reply page hides both views. A non-null page with an empty list still shows
            // the nested list.
            recyclerViewReplay.setVisibility(View.GONE);
            tv_show_more_replay.setVisibility(View.GONE);
        }
    }
}
