/*
 * Shows unit labels as selectable chips. Each entry's checked flag decides the text colour and
 * background on every bind, and a tap on the label passes the row's current position to the
 * registered ItemListener. Changing which entry is checked and refreshing the list are left to the
 * listener.
 */
package com.ok100.oder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.oder.OderContentList;
import com.ok100.okreader.R;

public class OderPriceListAdapter extends BaseQuickAdapter<OderContentList.DataBeanX.GameUnitBean, BaseViewHolder> {
    private Context mContext;

    public OderPriceListAdapter(Context mContext) {
        super(R.layout.oder_game_unit_adapter);
        this.mContext = mContext;
    }

    protected void convert(@NonNull final BaseViewHolder helper, OderContentList.DataBeanX.GameUnitBean item) {
        helper.setText(R.id.name, item.getLabel());
        // The colour int -1 is 0xFFFFFFFF, i.e. opaque white. Unchecked chips get grey text and
        // the other background, and both branches are needed so recycled chips reset.
        if (item.isChecked()) {
            helper.setTextColor(R.id.name, -1);
            helper.setBackgroundRes(R.id.name, R.drawable.shape_oder_bg);
        } else {
            helper.setTextColor(R.id.name, Color.parseColor("#A1A4A6"));
            helper.setBackgroundRes(R.id.name, R.drawable.shape_oder_bg_no);
        }
        // Reads the position at tap time and skips the callback when no listener has been set.
        helper.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (OderPriceListAdapter.this.listener != null) {
                    OderPriceListAdapter.this.listener.click(helper.getLayoutPosition());
                }
            }
        });
    }

    private ItemListener listener;

    public ItemListener getListener() {
        return this.listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void click(int pos);
    }
}
