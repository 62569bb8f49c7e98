/*
 * Binds comment rows with an avatar, an optional picture, text, a like count, an audio clip and a
 * nested list of replies. Simple taps are registered as child clicks and long presses as child
 * long clicks for the adapter's listeners. A picture tap opens ImageShowActivity directly, and an
 * audio tap plays the clip through MediaHelper. Long presses inside the nested reply list are
 * forwarded to the LongClickListener with the parent comment's position.
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ok100.okreader.activity.ImageShowActivity;
import com.ok100.okreader.model.bean.my.CommentListBean;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.TimeSplitUtils;
import com.ok100.okreader.utils.TimeUtils;

import java.util.ArrayList;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.DataBean.ListBeanX, BaseViewHolder> {


    private Activity mContext;
    /**
     * May be null; forwarding from the reply list is skipped until one is set.
     */
    public LongClickListener longClickListener;

    public CommentListAdapter(Activity context) {
        super(R.layout.comment_list_adapter);
        this.mContext = context;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentListBean.DataBean.ListBeanX item) {
        ImageView ivUser = helper.getView(R.id.imageview);
        RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        Glide.with(mContext)
                .load(item.getCommentUserLogo())
                .apply(requestOptions)
                .into(ivUser);

        ImageView ivImage = helper.getView(R.id.iv_image);
        // A tap opens ImageShowActivity with a one-element list holding this picture and position
        // 0. Without a picture the view is set to GONE, so a listener left from an earlier bind
        // cannot be tapped.
        if (!TextUtils.isEmpty(item.getCommentPic())) {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getCommentPic())
                    .into(ivImage);

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    ArrayList<String> listImage = new ArrayList<>();
                    listImage.add(item.getCommentPic());
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("list", listImage);
                    mContext.startActivity(intent);
                }
            });

        } else {
            ivImage.setVisibility(View.GONE);
        }

        helper.setText(R.id.name, item.getCommentUserName());
        helper.setText(R.id.tv_time, TimeSplitUtils.toData(item.getCreateTime()));
        TextView tvContent = helper.getView(R.id.tv_detail);
        // Empty or null content hides the text view entirely rather than leaving an empty line.
        if (!TextUtils.isEmpty(item.getCommentContent())) {
            helper.setText(R.id.tv_detail, item.getCommentContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        int i = 0;

        // The shown count adds real and extra likes, so 3 and 2 display 5. A sum of 0 or less
        // shows the like label instead of a number.
        i = item.getZanNum() + item.getFalseZanNum();
        String s = "";
        if (i <= 0) {
            s = "赞";
        } else {
            s = i + "";
        }
        helper.setText(R.id.tv_zan_number, s);

        helper.setText(R.id.tv_video_time, TimeUtils.getSecondToTime(item.getCommentAudioTime()));
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.ll_pinglun);
        helper.addOnClickListener(R.id.imageview);
        helper.addOnClickListener(R.id.tv_detail);

        RecyclerView recyclerViewReplay = helper.getView(R.id.recycleview_replay);
        RelativeLayout relativeLayout = helper.getView(R.id.relativelayout1);
        helper.addOnLongClickListener(R.id.recycleview_replay);
        helper.addOnLongClickListener(R.id.relativelayout1);
        RelativeLayout relativalayoutAudio = helper.getView(R.id.relativalayout_audio);
        ImageView iv_start = helper.getView(R.id.iv_start);

        TextView tvReplayMore = helper.getView(R.id.tv_show_more_replay);

        // The audio row is hidden when there is no clip, but its click listener is set on every
        // bind either way.
        if (TextUtils.isEmpty(item.getCommentAudio())) {
            relativalayoutAudio.setVisibility(View.GONE);
        } else {
            relativalayoutAudio.setVisibility(View.VISIBLE);
        }

        relativalayoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the iv_start background to be an AnimationDrawable. The animation
                // starts before the drawable is handed to MediaHelper together with the clip
                // value.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_start.getBackground();
                animationDrawable.start();
                MediaHelper.getInstance(mContext).broadcastMusic(item.getCommentAudio(), animationDrawable);
            }
        });

        if (item.isSetZan()) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_false);
        }
        // A new CommentReplayListAdapter is created on each bind and given the parent row's
        // position. The more-replies child click is registered only while a reply list exists.
        if (item.getPpCommentList() != null) {
            recyclerViewReplay.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewReplay.setVisibility(View.VISIBLE);
            CommentReplayListAdapter commentReplayListAdapter = new CommentReplayListAdapter(mContext);
            recyclerViewReplay.setAdapter(commentReplayListAdapter);
            commentReplayListAdapter.setPrentPosition(helper.getAdapterPosition());
            commentReplayListAdapter.setNewData(item.getPpCommentList().getList());

            helper.addOnClickListener(R.id.tv_show_more_replay);

            helper.setText(R.id.tv_show_more_replay, "查看" + item.getPpCommentList().getTotal() + "条回复");


            // The label embeds the total, and the link shows only when the total exceeds 3: a
            // total of 4 shows it and 3 hides it.
            if (item.getPpCommentList().getTotal() > 3) {
                tvReplayMore.setVisibility(View.VISIBLE);
            } else {
                tvReplayMore.setVisibility(View.GONE);
            }

            // The parent position is read when the press happens, not when the row is bound, so it
            // follows rows that have moved. Returning false reports the long press as not
            // consumed.
            commentReplayListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    if (longClickListener != null) {
                        longClickListener.longClick(helper.getAdapterPosition());
                    }
                    return false;
                }
            });

        } else {
            // Without a reply list, both the nested list and the more-replies link collapse.
            recyclerViewReplay.setVisibility(View.GONE);
            tvReplayMore.setVisibility(View.GONE);
        }
    }

    public CommentListAdapter.LongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(CommentListAdapter.LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface LongClickListener {
        void longClick(int position);
    }
}
