/*
 * Shows a bookshelf in which every data item except the last is a book with a name, a logo and an
 * optional selection mark. The last position is always rendered as the ll_go_book_list entry
 * instead of a book. Edit mode, set through setEdit, reveals the selection mark, whose image
 * follows each bean's isChoose flag.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.MyBookList;

public class MyBookListAdapter extends BaseQuickAdapter<MyBookList.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * setEdit only stores this flag, and rows change when they are next bound. Callers therefore
     * refresh the adapter after toggling it.
     */
    private boolean isEdit = false;

    public MyBookListAdapter(Context mContext) {
        super(R.layout.my_book_list);
        this.mContext = mContext;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyBookList.DataBean.ListBean bean) {

        // The last item's bean is not read. For example, with 5 items, positions 0 to 3 show books
        // and position 4 shows only the ll_go_book_list entry.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.iv_choose_item, false);
            holder.setVisible(R.id.imageview, false);
            holder.setVisible(R.id.tv_book_name, false);
            holder.setVisible(R.id.ll_go_book_list, true);
            holder.setVisible(R.id.rl_bg, false);
        } else {

            // Every view is reset for book rows, because a holder may be recycled from the
            // trailing entry with its views hidden.
            holder.setVisible(R.id.iv_choose_item, true);
            holder.setVisible(R.id.imageview, true);
            holder.setVisible(R.id.tv_book_name, true);
            holder.setVisible(R.id.ll_go_book_list, false);
            holder.setVisible(R.id.rl_bg, true);


            holder.setText(R.id.tv_book_name, bean.getBookBame());


            if (holder.getAdapterPosition() == getData().size() - 1) {
                holder.setVisible(R.id.ll_go_book_list, true);
            } else {
                holder.setVisible(R.id.ll_go_book_list, false);
            }


            ImageView imageView = holder.getView(R.id.imageview);
            Glide.with(mContext).load(bean.getBookLogo()).into(imageView);

            // In edit mode the mark shows book_list_choose_true or book_list_choose_false
            // according to isChoose. Outside edit mode the mark is hidden, overriding the
            // visibility set above.
            if (isEdit) {
                holder.setVisible(R.id.iv_choose_item, true);
                if (bean.isChoose()) {
                    holder.setImageResource(R.id.iv_choose_item, R.mipmap.book_list_choose_true);
                } else {
                    holder.setImageResource(R.id.iv_choose_item, R.mipmap.book_list_choose_false);
                }
            } else {
                holder.setVisible(R.id.iv_choose_item, false);
            }
        }
    }
}
