/*
 * Binds a single-layout list of books in which each row shows the book name, the brief and a cover
 * with 6dp rounded corners, loaded by Glide from the first image URL.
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
import com.ok100.okreader.bean.ScriptListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class MainJvbenListAdapter extends BaseQuickAdapter<ScriptListBean.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {
    /**
     * Context from the constructor, used for the dp-to-pixel conversion and Glide.
     */
    private Context mContext;

    public MainJvbenListAdapter(Context context) {
        super(R.layout.main_adapter_jvben1);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, ScriptListBean.DataBeanX.ListBean.DetailsBean item) {
        helper.setText(R.id.title, item.getBookName());
        helper.setText(R.id.content, item.getBookBrief());
        ImageView imageView = helper.getView(R.id.imageview);

        RequestOptions options = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 6), GlideRoundedCornersTransform.CornerType.ALL));

        // There is no guard here, so a null imageDot, null data or empty data list throws while
        // the row binds.
        Glide.with(mContext)
                .load(item.getImageDot().getData().get(0).getUrl())
                .apply(options)
                .into(imageView);

    }
}
