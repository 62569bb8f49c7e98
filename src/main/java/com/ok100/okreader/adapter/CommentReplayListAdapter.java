/*
 * Turns each reply under a parent comment into one line of coloured text and sends taps on it to
 * whichever of three detail activities hosts the list. A reply whose parent and reply ids match
 * shows the author, the content and text markers for a picture or audio. Any other reply shows the
 * author, 回复, the replied-to name and the content. Taps pass the author and the reply-comment id
 * to the host's replayComment, and long-presses pass prentPosition to its showMoreComment.
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.DongtaiDetailNewActivity;
import com.ok100.okreader.activity.MyInvitationDetailNewActivity;
import com.ok100.okreader.activity.PlayDetailActivity;
import com.ok100.okreader.model.bean.my.CommentListBean;

public class CommentReplayListAdapter extends BaseQuickAdapter<CommentListBean.DataBean.ListBeanX.PpCommentListBean.ListBean, BaseViewHolder> {
    /**
     * Typed as Activity so the listeners can test it against the three host classes; with any
     * other host, taps do nothing.
     */
    private Activity mContext;
    /**
     * One value shared by all rows and read only when a long-press fires, so it must hold the
     * parent's position by then; it defaults to 0.
     */
    private int prentPosition = 0;

    public CommentReplayListAdapter(Activity context) {
        super(R.layout.comment_replay_list_adapter);
        mContext = context;
    }

    public void setPrentPosition(int prentPosition) {
        this.prentPosition = prentPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentListBean.DataBean.ListBeanX.PpCommentListBean.ListBean item) {
        String showContent;
        TextView tvContent = helper.getView(R.id.tv_content);
        // Matching ids select the short format with no replied-to name; the else branch inserts
        // getReplyUserName after the author.
        if (item.getParentCommentId() == item.getReplyCommentId()) {
            String userName = item.getCommentUserName();
            showContent = userName + "：" + item.getCommentContent();
            // Attachments are not shown inline, only flagged by a text marker after the content,
            // and only in this format.
            if (!TextUtils.isEmpty(item.getCommentPic())) {
                showContent = showContent + "[图片]";
            }
            if (!TextUtils.isEmpty(item.getCommentAudio())) {
                showContent = showContent + "[录音]";
            }
            SpannableString spannableString = new SpannableString(showContent);
            // The span stops at userName.length(), so only the author is coloured and the
            // full-width colon keeps the default colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#108CFF")), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, spannableString);
            // Set again on every bind, replacing the listener of the item this recycled view last
            // showed.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof MyInvitationDetailNewActivity) {
                        ((MyInvitationDetailNewActivity) mContext).replayComment(userName, item.getReplyCommentId());
                    } else if (mContext instanceof DongtaiDetailNewActivity) {
                        ((DongtaiDetailNewActivity) mContext).replayComment(userName, item.getReplyCommentId());
                    } else if (mContext instanceof PlayDetailActivity) {
                        ((PlayDetailActivity) mContext).replayComment(userName, item.getReplyCommentId());
                    }
                }
            });
        } else {
            String userName = item.getCommentUserName();
            String replyHead = userName + "回复" + item.getReplyUserName() + "：";
            showContent = replyHead + item.getCommentContent();
            SpannableString spannableString = new SpannableString(showContent);
            // Example: author Ann replying to Bo gives replyHead Ann回复Bo： of length 8. The blue
            // span covers 0 to 3 and the grey one 5 to 7, which is exactly Bo, since 回复 is two
            // characters and the colon is one.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#108CFF")), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Grey out the replied-to user name, between "回复" and the colon
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A1A4A6")), userName.length() + 2, replyHead.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, spannableString);
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof MyInvitationDetailNewActivity) {
                        ((MyInvitationDetailNewActivity) mContext).replayComment(userName, item.getReplyCommentId());
                    } else if (mContext instanceof DongtaiDetailNewActivity) {
                        ((DongtaiDetailNewActivity) mContext).replayComment(userName, item.getReplyCommentId());
                    } else if (mContext instanceof PlayDetailActivity) {
                        ((PlayDetailActivity) mContext).replayComment(userName, item.getReplyCommentId());
                    }
                }
            });
        }
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mContext instanceof MyInvitationDetailNewActivity) {
                    ((MyInvitationDetailNewActivity) mContext).showMoreComment(prentPosition);
                } else if (mContext instanceof DongtaiDetailNewActivity) {
                    ((DongtaiDetailNewActivity) mContext).showMoreComment(prentPosition);
                } else if (mContext instanceof PlayDetailActivity) {
                    ((PlayDetailActivity) mContext).showMoreComment(prentPosition);
                }
                // Returning true consumes the long-press so the tap listener does not fire as
                // well, even when no host type matches.
                return true;
            }
        });
    }
}
