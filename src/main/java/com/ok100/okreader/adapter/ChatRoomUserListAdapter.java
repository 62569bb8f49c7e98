/*
 * Binds chat-room user rows: the user's name, a rounded avatar, a level badge and a gift button.
 * Whether the button shows depends on the adapter-wide isYouke flag and on each row's
 * mobile-validation value. Taps on the button are registered as child clicks, so they reach the
 * adapter's child-click listener.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.HomeUserByUserIdBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class ChatRoomUserListAdapter extends BaseQuickAdapter<HomeUserByUserIdBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Defaults to true, which hides the gift button on every row. convert reads it on each bind,
     * so a change shows only after the rows are re-bound.
     */
    public boolean isYouke = true;

    public ChatRoomUserListAdapter(Context mContext) {
        super(R.layout.chat_room_list_adapter);
        this.mContext = mContext;
    }

    public boolean isYouke() {
        return isYouke;
    }

    public void setYouke(boolean youke) {
        isYouke = youke;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeUserByUserIdBean.DataBean.ListBean item) {
        helper.setText(R.id.title, item.getUserName());

        RequestOptions options = new RequestOptions()
                .optionalTransform(
                        new GlideRoundedCornersTransform(DpUtils.dip2px
                                (mContext, 90), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext)
                .load(item.getUserLogo())
                .apply(options)
                .into((ImageView) helper.getView(R.id.logo));

        ImageView imageLabel = (ImageView) helper.getView(R.id.imageview);
        Glide.with(mContext)
                .load(item.getUserLeverImage())
                .into(imageLabel);

        helper.addOnClickListener(R.id.tv_send_gift);


        // With isYouke false, only a validation value of "0" hides the button. Any exception, such
        // as one from a null value, is swallowed and leaves the button with the visibility the
        // recycled row already had.
        try {
            if (isYouke) {
                helper.setVisible(R.id.tv_send_gift, false);
            } else {
                if (item.getUserMobileIsValidated().equals("0")) {
                    helper.setVisible(R.id.tv_send_gift, false);
                } else {
                    helper.setVisible(R.id.tv_send_gift, true);
                }
            }
        } catch (Exception e) {
        }


    }
}
