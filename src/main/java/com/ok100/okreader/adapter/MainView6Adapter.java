/*
 * Binds book details to the main_adapter_view6 layout as a name plus the first cover image. It
 * reads the same detail bean as MainView0Adapter but shows only the title.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.GetMainList;

public class MainView6Adapter extends BaseQuickAdapter<GetMainList.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {
    private Context mContext;

    public MainView6Adapter(Context mContext) {
        super(R.layout.main_adapter_view6);
        this.mContext = mContext;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetMainList.DataBeanX.ListBean.DetailsBean bean) {
        holder.setText(R.id.title, bean.getBookName());

        // A null or empty step anywhere in the image chain is swallowed, leaving the image
        // unloaded while the title stays.
        try {
            ImageView imageView = holder.getView(R.id.imageview);
            Glide.with(mContext).load(bean.getImageDot().getData().get(0).getUrl()).into(imageView);
        } catch (Exception e) {
        }
    }
}
