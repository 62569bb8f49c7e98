/*
 * Renders a chapter catalogue in which one row, selectItem, is highlighted and the palette
 * switches between day and night. Both setters store their value and call notifyDataSetChanged, so
 * every visible row is rebound with the new highlight or colours. convert decides each row's look
 * from its adapter position and the two flags.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.widget.page.TxtChapter;

public class MyBookCatalogueAdapter extends BaseQuickAdapter<TxtChapter, BaseViewHolder> {
    private Context mContext;
    /**
     * Defaults to 0, so the first chapter is highlighted until a caller sets another index.
     */
    private int selectItem = 0;
    private boolean isNight = false;

    public MyBookCatalogueAdapter(Context mContext) {
        super(R.layout.my_book_catalogue_list);
        this.mContext = mContext;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TxtChapter bean) {
        holder.setText(R.id.textview, bean.getTitle());

        // Only the last row shows view_bottom. For example, with 10 chapters, position 9 shows it
        // and positions 0 to 8 hide it.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_bottom, true);
        } else {
            holder.setVisible(R.id.view_bottom, false);
        }


        // Selected text uses #1C354E at night or #108CFF by day. Other rows use #404041 or
        // #393939.
        if (holder.getAdapterPosition() == selectItem) {
            if (isNight) {
                holder.setTextColor(R.id.textview, Color.parseColor("#1C354E"));
            } else {
                holder.setTextColor(R.id.textview, Color.parseColor("#108CFF"));
            }
        } else {
            if (isNight) {
                holder.setTextColor(R.id.textview, Color.parseColor("#404041"));
            } else {
                holder.setTextColor(R.id.textview, Color.parseColor("#393939"));
            }
        }

        // Both divider views take the theme colour on every bind, even when view_bottom is hidden.
        // Recycled rows therefore never keep the other theme's colour.
        if (isNight) {
            holder.setBackgroundColor(R.id.view_top, Color.parseColor("#1D1D1D"));
            holder.setBackgroundColor(R.id.view_bottom, Color.parseColor("#1D1D1D"));
        } else {
            holder.setBackgroundColor(R.id.view_top, Color.parseColor("#D6D9E0"));
            holder.setBackgroundColor(R.id.view_bottom, Color.parseColor("#D6D9E0"));
        }
    }
}
