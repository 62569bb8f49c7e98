/*
 * Lays out a gift wall, one cell per gift, showing its image, name, received count and charm
 * value. Whether the gift has a sender decides which part of the cell is shown. Without a sender,
 * the cell shows a dimming overlay and, depending on the send-visibility flag, a send button. With
 * a sender, it shows the sender's name and circular avatar instead. The send button is registered
 * as a child click target on every cell.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.LiwuqiangBean;

public class LiwuqiangAdapter extends BaseQuickAdapter<LiwuqiangBean.AppUserGiftGuardWallResponseBean, BaseViewHolder> {

    private Context mContext;

    /**
     * This flag affects only cells without a sender. There it picks visible or invisible for the
     * send button.
     */
    private boolean isVisibleSend = true;

    public boolean isVisibleSend() {
        return isVisibleSend;
    }

    public void setVisibleSend(boolean visibleSend) {
        isVisibleSend = visibleSend;
    }

    public LiwuqiangAdapter(Context mContext) {
        super(R.layout.liwuqiang_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiwuqiangBean.AppUserGiftGuardWallResponseBean item) {
        helper.setText(R.id.tv_title, item.getGiftName());

        ImageView imageView = helper.getView(R.id.imageview);
        Glide.with(mContext).load(item.getGiftUrl()).into(imageView);

        TextView tvNumber = helper.getView(R.id.tv_number);

        // A count of 0 hides the badge but keeps its space, because INVISIBLE still takes part in
        // layout. A count of 5 shows "x5".
        if (item.getGiftNum() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText("x" + item.getGiftNum());
        }

        // A price of 10 shows "+10魅力值".
        helper.setText(R.id.tv_meili, "+" + item.getGiftPrice() + "魅力值");

        LinearLayout llSendUser = helper.getView(R.id.ll_send_user);
        View viewMengban = helper.getView(R.id.view_mengban);
        TextView tvSend = helper.getView(R.id.tv_send);

        // A sender id of 0 means no one has sent this gift yet.
        if (item.getSendUserId() == 0) {
            llSendUser.setVisibility(View.GONE);
            if(isVisibleSend){
                tvSend.setVisibility(View.VISIBLE);
            }else {
                tvSend.setVisibility(View.INVISIBLE);
            }
            // The overlay is shown only on cells that have no sender.
            viewMengban.setVisibility(View.VISIBLE);
        } else {
            llSendUser.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            viewMengban.setVisibility(View.GONE);
            helper.setText(R.id.tv_send_name, item.getSendUserName());

            ImageView imageviewHead = helper.getView(R.id.iv_send_head);
            RequestOptions options2 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(item.getSendUserLogo())
                    .apply(options2)
                    .into(imageviewHead);
        }

        // The send button is registered even on rows where it is GONE, and a GONE view gets no
        // clicks.
        helper.addOnClickListener(R.id.tv_send);
    }
}
