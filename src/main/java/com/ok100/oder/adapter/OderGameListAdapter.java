/*
 * Lists game entries as rows, each with a round-cornered icon and a background that reflects the
 * entry's checked flag. A tap on the row container is passed to the registered ItemListener as the
 * row's current position. The adapter never changes checked itself; the listener owns selection
 * and must refresh the rows to show a change.
 */
package com.ok100.oder.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.oder.OderContentList;
import com.ok100.okreader.R;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class OderGameListAdapter extends BaseQuickAdapter<OderContentList.DataBeanX.GameListBean, BaseViewHolder> {
    private Context mContext;

    public OderGameListAdapter(Context mContext) {
        super(R.layout.oder_game_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, OderContentList.DataBeanX.GameListBean item) {

        // Logs the icon URL. This call and the load below both read element 0, so each entry needs
        // at least one image item.
        Log.e("okhttp====", "=====" + item.getImageDot().getData().get(0).getUrl());

        // The 90dp radius is converted to pixels for the screen density, which rounds the icon
        // into a circle or pill.
        RequestOptions options3 = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 90),
                GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext).load(item.getImageDot().getData().get(0).getUrl()).apply(options3).into((ImageView) helper.getView(R.id.icon));
        // Both branches set the background, because a recycled row would otherwise keep the
        // previous entry's selected look.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.relativ, R.drawable.shape_oder_game_bg);
        } else {
            helper.setBackgroundRes(R.id.relativ, R.drawable.shape_oder_game_bg_no);
        }
        helper.getView(R.id.relativ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind time, so it matches
                // where the row sits now. If no listener is set, the tap is ignored.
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
