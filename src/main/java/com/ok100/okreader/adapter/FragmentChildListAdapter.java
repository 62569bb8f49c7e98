/*
 * Binds each script entry to a row showing its name, its brief and the first picture from its
 * picture list.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.GetBookListBean;

public class FragmentChildListAdapter extends BaseQuickAdapter<GetBookListBean.DataBeanX.ListBean, BaseViewHolder> {

    private Context mContext;

    public FragmentChildListAdapter(Context mContext) {
        super(R.layout.main_adapter_view0);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetBookListBean.DataBeanX.ListBean item) {
        helper.setText(R.id.title, item.getScriptName());
        helper.setText(R.id.content, item.getScriptBrief());
        ImageView imageview = helper.getView(R.id.imageview);
        // Requires at least one picture, because get(0) on an empty list throws
        // IndexOutOfBoundsException during binding.
        Glide.with(mContext).load(item.getBookPic().getData().get(0).getUrl()).into(imageview);
    }
}
