package com.ok100.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.message.bean.UserListBean;
import com.ok100.okreader.R;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

/**
 * Binds one conversation row per ListBean into message_main_adapter.
 */
public class UserListAdapter extends BaseQuickAdapter<UserListBean.DataBean.ListBean, BaseViewHolder> {

    private ItemListener listener;
    private Context mContext;

    public UserListAdapter(Context mContext) {
        super(R.layout.message_main_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserListBean.DataBean.ListBean bean) {
        // Every corner gets a 90dp radius, converted to pixels for this context.
        RequestOptions options = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 90), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(bean.getReceiverImage()).apply(options).into((ImageView) helper.getView(R.id.header));
        // messageContent is itself a JSON string, and its "type" picks the preview text. Other
        // types, such as 3, set nothing here, so a recycled row keeps the previous row's preview.
        JSONObject jsonObject = JSON.parseObject(bean.getMessageContent());
        if (jsonObject.getInteger("type") ==1) {
            helper.setText(R.id.tv_message, jsonObject.getString("content"));
        } else   if (jsonObject.getInteger("type") ==2) {
            helper.setText(R.id.tv_message, "[图片]");
        } else   if (jsonObject.getInteger("type") ==4) {
            helper.setText(R.id.tv_message, "[礼物]");
        }else   if (jsonObject.getInteger("type") ==5) {
            // Type 5 joins three parts in the order contentOne, contentTow, contentThree. The key
            // names must match the payload exactly as spelled here.
            helper.setText(R.id.tv_message,  jsonObject.getString("contentOne")+jsonObject.getString("contentTow")+jsonObject.getString("contentThree"));
        }else   if (jsonObject.getInteger("type") ==6||jsonObject.getInteger("type") ==7||jsonObject.getInteger("type") ==8) {
            helper.setText(R.id.tv_message, "[系统信息]");
        }
        // Zero or negative unread counts hide the badge. Counts above 99 are capped, so 150 shows
        // "99+" and 7 shows "7".
        if (bean.getReadNum() < 1) {
            helper.getView(R.id.red).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.red).setVisibility(View.VISIBLE);
            if (bean.getReadNum() > 99) {
                helper.setText(R.id.red, "99+");
            } else {
                helper.setText(R.id.red, bean.getReadNum() + "");
            }
        }
        helper.setText(R.id.name, bean.getReceiverName());
        // Only the text before the first space is shown, so "yyyy-MM-dd HH:mm" becomes
        // "yyyy-MM-dd". A value with no space is shown whole.
        helper.setText(R.id.tv_time, bean.getSendTime().split(" ")[0]);
        // The listener is read at click time, so calling setListener after binding still takes
        // effect. The position reported is the row's layout position at the moment of the click.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Receives the layout position of the clicked row.
     */
    public interface ItemListener {
        void click(int item);
    }


    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
