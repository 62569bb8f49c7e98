/*
 * Binds one reply in a comment thread to a list row. The row gets the author name, time, like
 * count, audio length, circular avatar, an optional voice clip and an optional picture, and its
 * body is a coloured "name 回复 name：content" line. Like, reply, avatar and text clicks are
 * registered with the base adapter's child-click mechanism. The audio row, text and picture also
 * get their own listeners: one plays the clip through MediaHelper, one calls back into the hosting
 * activity, and one opens ImageShowActivity.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.ok100.okreader.activity.ImageShowActivity;
import com.ok100.okreader.activity.RepallyCommentDetailActivity;
import com.ok100.okreader.activity.RepallyCommentDetailPlayActivity;
import com.ok100.okreader.activity.RepallyCommentDetailTuwenActivity;
import com.ok100.okreader.model.bean.my.CommentReplayMoreListBean;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.TimeUtils;

import java.util.ArrayList;

public class ReplayCommentDetailAdapter extends BaseQuickAdapter<CommentReplayMoreListBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public ReplayCommentDetailAdapter(Context context) {
        super(R.layout.replay_comment_detail_list_adapter);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentReplayMoreListBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.ll_pinglun);
        helper.addOnClickListener(R.id.imageview);
        helper.addOnClickListener(R.id.tv_detail);
        helper.setText(R.id.tv_name, item.getCommentUserName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_zan_number, item.getZanNum() + "");
        helper.setText(R.id.tv_video_time, TimeUtils.getSecondToTime(item.getCommentAudioTime()));
        TextView textview = helper.<TextView>getView(R.id.tv_detail);
        // Visibility follows the raw comment content, but the text set here is replaced further
        // down by the styled reply line, so only the visibility from this branch stays.
        if (!TextUtils.isEmpty(item.getCommentContent())) {
            helper.setText(R.id.tv_detail, item.getCommentContent());
            textview.setVisibility(View.VISIBLE);
        } else {
            textview.setVisibility(View.GONE);
        }

        RelativeLayout layout = helper.getView(R.id.relativalayout_audio);
        ImageView iv_start = helper.getView(R.id.imageview_start);
        // Both branches set visibility because recycled rows may still carry the state of an
        // earlier item.
        if (TextUtils.isEmpty(item.getCommentAudio())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        // Starts the frame animation on the play icon's background and hands it, with the audio
        // URL, to the MediaHelper singleton. The background must be an AnimationDrawable, or the
        // cast throws.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_start.getBackground();
                animationDrawable.start();
                MediaHelper.getInstance(mContext).broadcastMusic(item.getCommentAudio(), animationDrawable);
            }
        });
        ImageView image = helper.getView(R.id.imageview);
        // Circle-cropped avatar, cached on disk in all forms and allowed in the memory cache.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getCommentUserLogo()).apply(options).into(image);

        String commentUserName = item.getCommentUserName();
        // For example, "Ann" replying to "Bob" gives "Ann回复Bob：", which is 3 + 2 + 3 + 1 = 9
        // characters. The comment content follows after the colon.
        String replayUserName = commentUserName + "回复" + item.getReplyUserName() + "：";
        String conetnt = replayUserName + item.getCommentContent();
        SpannableString spannableStr = new SpannableString(conetnt);
        // Colours indices 0 to 3 blue, which is exactly "Ann". A null commentUserName throws here,
        // because its length is read.
        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#108CFF")), 0, commentUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Runs from 3 + 2 = 5 to 9 - 1 = 8 and colours only "Bob" grey. This leaves the two
        // characters of 回复 and the trailing colon in the default colour.
        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#A1A4A6")), commentUserName.length() + 2, replayUserName.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_detail, spannableStr);
        TextView message_content = helper.getView(R.id.tv_detail);
        message_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches by the concrete activity type of the context. Any other context makes
                // the tap do nothing.
                if (mContext instanceof RepallyCommentDetailActivity) {
                    ((RepallyCommentDetailActivity) mContext).replayComment(commentUserName, item.getReplyCommentId());
                } else if (mContext instanceof RepallyCommentDetailTuwenActivity) {
                    ((RepallyCommentDetailTuwenActivity) mContext).replayComment(commentUserName, item.getReplyCommentId());
                } else if (mContext instanceof RepallyCommentDetailPlayActivity) {
                    ((RepallyCommentDetailPlayActivity) mContext).replayComment(commentUserName, item.getReplyCommentId());
                }
            }
        });
        ImageView iv = helper.getView(R.id.iv_comment_image);
        // The picture and its click listener are set only when a picture URL exists.
        if (TextUtils.isEmpty(item.getCommentPic())) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getCommentPic()).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image viewer with a one-element list under "list" and a start
                    // index of 0 under "position".
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(item.getCommentPic());
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("list", urls);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
