/*
 * Lists users with name and rounded avatar, reusing oder_list_adapter but fed from OderUserList
 * entries. The whole row is clickable, and a tap passes the row's current position to the
 * registered ItemListener.
 */
package com.ok100.oder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.oder.OderUserList;
import com.ok100.okreader.R;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class OderUserListAdapter extends BaseQuickAdapter<OderUserList.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public OderUserListAdapter(Context mContext) {
        super(R.layout.oder_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, OderUserList.DataBean.ListBean item) {
        helper.setText(R.id.name, item.getUserName());
        // The 90dp corner radius is converted to pixels for the screen density before the avatar
        // is rounded.
        RequestOptions options3 = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 90),
                GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(item.getUserLogo()).apply(options3).into((ImageView) helper.getView(R.id.icon));
        // Unlike OderListAdapter, the click target is the whole itemView rather than the bt
        // button. The position is looked up when clicked, and clicks are ignored while no listener
        // is set.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(helper.getLayoutPosition());
                }
            }
        });
    }

    private ItemListener listener;

    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void click(int pos);
    }
}
