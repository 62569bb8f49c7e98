/*
 * Builds each chat line as one styled string: a coloured name prefix followed by the message text.
 * The host uid, set through setZhuboUid, decides which lines get the host prefix, and changing it
 * rebinds every row. Message content may be JSON of SendMessageBean, in which case only its
 * content field is shown.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.SendMessageBean;
import com.ok100.okreader.model.bean.my.ChatListItemBean;

/**
 * 听众房间的聊天列表: 名字 (startContent, 用 startColor 着色) 加内容, 主播的发言带"主播"标记。
 */
public class ChatListAdapter extends BaseQuickAdapter<ChatListItemBean, BaseViewHolder> {

    private Context mContext;
    /**
     * An empty value means no host is known, so no line gets the prefix.
     */
    private String zhuboUid = "";

    public ChatListAdapter(Context mContext) {
        super(R.layout.chat_list_item);
        this.mContext = mContext;
    }

    public void setZhuboUid(String zhuboUid) {
        this.zhuboUid = zhuboUid;
        // Rebinds all rows so lines already on screen gain or lose the host prefix.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatListItemBean item) {
        String start = item.getStartContent() == null ? "" : item.getStartContent();
        // For example, with zhuboUid "42" and a line from uid "42" whose startContent is "Tom",
        // the prefix becomes "主播 Tom".
        if (!TextUtils.isEmpty(zhuboUid) && zhuboUid.equals(item.getUid())) {
            start = "主播 " + start;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(start);
        // An empty prefix gets no span.
        if (start.length() > 0) {
            int color = Color.parseColor("#FFE061");
            // A malformed colour string makes Color.parseColor throw IllegalArgumentException. The
            // catch keeps the default #FFE061 in that case.
            try {
                if (!TextUtils.isEmpty(item.getStartColor())) {
                    color = Color.parseColor(item.getStartColor());
                }
            } catch (IllegalArgumentException e) {
            }
            // The span is exclusive at both ends, so the content appended after the prefix keeps
            // the default text colour.
            builder.setSpan(new ForegroundColorSpan(color), 0, start.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String content = item.getContent() == null ? "" : item.getContent();
        try {
            // Text that is not valid JSON throws and is shown as is. JSON without a content field
            // also leaves content unchanged.
            SendMessageBean sendMessageBean = new Gson().fromJson(content, SendMessageBean.class);
            if (sendMessageBean != null && sendMessageBean.getContent() != null) {
                content = sendMessageBean.getContent();
            }
        } catch (Exception e) {
        }
        builder.append(content);
        helper.setText(R.id.tv_content, builder);
    }
}
