/*
 * Shows the lines of a chapter script in a list, picking a row layout for each item from its
 * numeric list type. The constructor hands the base adapter null data and registers a type
 * delegate. Types 0 and 1 map to one layout and type 2 to another. The convert step then fills the
 * rows by type: a role label and content for types 0 and 1, and only the content for type 2.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.SelectChapterBean;

public class JvbenListAdapter extends BaseQuickAdapter<SelectChapterBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public JvbenListAdapter(Context mContext) {
        super(null);

        this.mContext = mContext;

        setMultiTypeDelegate(new MultiTypeDelegate<SelectChapterBean.DataBean.ListBean>() {
            @Override
            protected int getItemType(SelectChapterBean.DataBean.ListBean s) {
                // The list type string is parsed each time the delegate asks for an item's type,
                // so "2" selects the second layout. A non-numeric or null string makes parseInt
                // throw NumberFormatException.
                return Integer.parseInt(s.getListType());
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.jvben_list_adapter)
                .registerItemType(1, R.layout.jvben_list_adapter)
                .registerItemType(2, R.layout.jvben_list_adapter1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectChapterBean.DataBean.ListBean item) {
        // Types 0 and 1 both write "role:" before the title, so role "A" shows "A:". Type 2 sets
        // only tv_content.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_role, item.getRoleName() + ":");
                helper.setText(R.id.tv_content, item.getListTitle());
                break;
            case 1:
                helper.setText(R.id.tv_role, item.getRoleName() + ":");
                helper.setText(R.id.tv_content, item.getListTitle());
                break;
            case 2:
                helper.setText(R.id.tv_content, item.getListTitle());
                break;
        }
    }
}
