/*
 * Binds script book entries to rows of the main_play_adapter layout. Each row shows the script
 * name and loads the first picture of the book's pic data into an image view through Glide, with
 * rounded corners.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class MainPlayAdapter extends BaseQuickAdapter<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean, BaseViewHolder> {
    private Context mContext;

    public MainPlayAdapter(Context mContext) {
        super(R.layout.main_play_adapter);
        this.mContext = mContext;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean bean) {
        holder.setText(R.id.tv_title, bean.getScriptName());


        // The corner radius comes from DpUtils.dip2px(mContext, 6). The transform is optional and
        // is applied to all four corners.
        ImageView imageView = holder.getView(R.id.imageview);

        //圆角图片
        RequestOptions requestOptions = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 6), GlideRoundedCornersTransform.CornerType.ALL));

        // A missing pic, an empty data list or a null link in this chain throws here. The catch
        // leaves the image unloaded while the title set above stays.
        try {
            Glide.with(mContext).load(bean.getBookPic().getData().get(0).getUrl()).apply(requestOptions).into(imageView);
        } catch (Exception e) {
        }
    }
}
