/*
 * Lays out a grid of picked images in which the last cell acts as the add button. Every other cell
 * shows its image with a delete icon, and clicks on that icon are reported through the base
 * adapter's child-click listener.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.DefultGridViewBean;

public class FabuDongtaiAdapter extends BaseQuickAdapter<DefultGridViewBean, BaseViewHolder> {

    private Context mContext;
    private boolean isEdit = false;

    public FabuDongtaiAdapter(Context mContext) {
        super(R.layout.fabu_dongtai_list);
        this.mContext = mContext;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DefultGridViewBean item) {
        // Whatever item sits last gets the add icon instead of the delete icon, so an image stored
        // in that position would have no delete button; with a single item, that one cell is the
        // add slot.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.iv_delete, false);
            helper.setVisible(R.id.iv_add, true);
        } else {
            helper.setVisible(R.id.iv_delete, true);
            helper.setVisible(R.id.iv_add, false);
        }
        // Registering iv_delete lets the host handle deletion in its OnItemChildClickListener with
        // the row position; it is registered even on the cell where the icon is hidden.
        helper.addOnClickListener(R.id.iv_delete);
        ImageView imageview = helper.getView(R.id.imageview);
        Glide.with(mContext).load(item.getDetail()).into(imageview);
    }
}
