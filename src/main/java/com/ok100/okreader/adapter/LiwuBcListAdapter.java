/*
 * Lists the mic seats that a gift can be sent to, with a seat title, a highlight state and a
 * circular avatar for each. The convert step reads four pieces of adapter state, set from outside
 * through plain setters. The user flag hides the titles. The view type picks host or team wording.
 * The all flag highlights every seat, and the click position highlights a single seat. None of the
 * setters refreshes the list, so a change shows only when rows are bound again.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ApplyGetMicsBean;

public class LiwuBcListAdapter extends BaseQuickAdapter<ApplyGetMicsBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The adapter position of the selected seat. It matters only while isAll is false.
     */
    private int clickPosition = 0;

    /**
     * While true, every row is drawn as selected.
     */
    private boolean isAll = true;

    //1是通用麦位 2是组位
    public int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * When true, every seat title is hidden.
     */
    public boolean isUser = false;

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }


    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }


    public LiwuBcListAdapter(Context mContext) {
        super(R.layout.liwu_bc_list_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ApplyGetMicsBean.DataBean.ListBean item) {

        // The first row is the only one that can get a host title. A broadcasting item there shows
        // "队长" in team mode (viewType 2) and "主持" otherwise. A non-broadcasting item shows its
        // position plus "麦".
        if (helper.getAdapterPosition() == 0) {
            if (isUser) {
                helper.setVisible(R.id.tv_title, false);
            } else {
                helper.setVisible(R.id.tv_title, true);
                if (item.isBrocast()) {
                    if (viewType == 2) {
                        helper.setText(R.id.tv_title, "队长");
                    } else {
                        helper.setText(R.id.tv_title, "主持");
                    }
                } else {
                    helper.setText(R.id.tv_title, item.getPosition() + "麦");
                }
            }
        } else {
            if (isUser) {
                helper.setVisible(R.id.tv_title, false);
            } else {
                // For every row after the first, both branches give the same text, so only
                // viewType matters. Position 3 gives "队员3" in team mode and "3麦" otherwise.
                if (item.isBrocast()) {
                    if (viewType == 2) {
                        helper.setText(R.id.tv_title, "队员" + item.getPosition());
                    } else {
                        helper.setText(R.id.tv_title, item.getPosition() + "麦");
                    }
                } else {
                    if (viewType == 2) {
                        helper.setText(R.id.tv_title, "队员" + item.getPosition());
                    } else {
                        helper.setText(R.id.tv_title, item.getPosition() + "麦");
                    }
                }
            }
        }


        if (isAll) {
            helper.setBackgroundRes(R.id.rl_bg, R.drawable.shape_zhubo_head_quan_woman);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_title, R.drawable.shape_jianbian_lianmai_icon_bg);
        } else {
            // With isAll off and clickPosition 2, only the third row gets the selected ring and
            // white title, and every other row gets the blue title.
            if (clickPosition == helper.getAdapterPosition()) {
                helper.setBackgroundRes(R.id.rl_bg, R.drawable.shape_zhubo_head_quan_woman);
                helper.setTextColor(R.id.tv_title, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.tv_title, R.drawable.shape_jianbian_lianmai_icon_bg);
            } else {
                // A background resource of 0 removes the ring from rows that are not selected.
                helper.setBackgroundRes(R.id.rl_bg, 0);
                helper.setTextColor(R.id.tv_title, Color.parseColor("#428DF6"));
                helper.setBackgroundRes(R.id.tv_title, R.drawable.shape_jianbian_lianmai_icon_bg_false);
            }
        }

        ImageView imageView = helper.getView(R.id.iv_maiwei);
        RequestOptions options2 = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        // The logo is loaded with no empty check, and the image is circle-cropped and disk-cached.
        Glide.with(mContext)
                .load(item.getUserLogo())
                .apply(options2)
                .into(imageView);
    }
}
