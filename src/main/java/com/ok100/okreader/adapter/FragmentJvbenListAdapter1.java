/*
 * Binds each book detail to a row showing its title, its brief and a cover whose corners are
 * rounded by 6dp on all sides.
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

public class FragmentJvbenListAdapter1 extends BaseQuickAdapter<ScriptListBean.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {

    private Context mContext;

    public FragmentJvbenListAdapter1(Context mContext) {
        super(R.layout.main_adapter_jvben1);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScriptListBean.DataBeanX.ListBean.DetailsBean item) {
        helper.setText(R.id.title, item.getBookName());
        helper.setText(R.id.content, item.getBookBrief());
        // Any exception raised while building the request or reading the first image, such as from
        // an empty or absent image list, is swallowed. The row keeps its text, and the image view
        // is left as it was.
        try {
            ImageView imageview = helper.getView(R.id.imageview);
            // dip2px converts 6dp to pixels for the screen density, so the corner radius looks the
            // same on every screen.
            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 6), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(mContext).load(item.getImageDot().getData().get(0).getUrl()).apply(options).into(imageview);
        } catch (Exception e) {

        }

    }
}
