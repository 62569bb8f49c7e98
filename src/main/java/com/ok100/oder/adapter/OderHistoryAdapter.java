/*
 * Shows order history entries with a game icon, game name, quantity and unit price, and the amount
 * paid. A multi-type delegate is installed, but its getItemType returns 0 for every entry. As a
 * result every row uses oder_history_list_adapter and is filled by the type 0 branch of convert.
 */
package com.ok100.oder.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.oder.OderHistoryList;
import com.ok100.okreader.R;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class OderHistoryAdapter extends BaseQuickAdapter<OderHistoryList.DataBeanX.ListBean, BaseViewHolder> {
    private Context mContext;

    public OderHistoryAdapter(Context mContext) {
        super(R.layout.cash_list_adapter);
        this.mContext = mContext;
        // Maps each entry to a view type; every entity gets 0 here, whatever its content.
        setMultiTypeDelegate(new MultiTypeDelegate<OderHistoryList.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(OderHistoryList.DataBeanX.ListBean entity) {
                return 0;
            }
        });

        // Registers layouts by type id. Only id 0 is produced by the delegate above.
        getMultiTypeDelegate().
                registerItemType(1, R.layout.oder_list_title_adapter)
                .registerItemType(0, R.layout.oder_history_list_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OderHistoryList.DataBeanX.ListBean item) {
        // Only type 0 rows are filled; a row of any other type would stay as inflated.
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.time, item.getGetTime());
            RequestOptions options3 = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 90),
                    GlideRoundedCornersTransform.CornerType.ALL));
            // Loads the first image of the game type, so the entry must carry at least one image
            // item.
            Glide.with(mContext).load(item.getGameTypeItem().getImageDot().getData().get(0).getUrl()).apply(options3).into((ImageView) helper.getView(R.id.icon));
            helper.setText(R.id.name, item.getGameTypeItem().getLabel());
            // With num 2, price 30 and unit label "h", this shows "2×30/h".
            helper.setText(R.id.unit, item.getNum() + "×" + item.getPrice() + "/" + item.getGameUnitItem().getLabel());
            // An order price of 60 shows as "实付：60元".
            helper.setText(R.id.price, "实付：" + item.getOrderPrice() + "元");
        }
    }
}
