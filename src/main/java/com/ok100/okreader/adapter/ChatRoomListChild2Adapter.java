/*
 * Binds home page detail entries into a card showing the app user's name, the home brief and a
 * rounded cover image. Unlike the sibling adapters, it accepts an entry without an app user home
 * and shows an empty name for it.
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
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class ChatRoomListChild2Adapter extends BaseQuickAdapter<HomePageConfigBean.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListChild2Adapter(Context mContext) {
        super(R.layout.chat_room_list_child2_in);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageConfigBean.DataBeanX.ListBean.DetailsBean item) {

        // users_text is set when an app user home exists and cleared otherwise; the brief and cover
        // do not depend on it.
        if (item.getAppUserHome() != null) {
            helper.setText(R.id.users_text, item.getAppUserHome().getUserName());
        } else {
            // Writing an empty string, rather than skipping the call, stops a recycled row from
            // showing the previous entry's name.
            helper.setText(R.id.users_text, "");
        }
        helper.setText(R.id.tv_label, item.getHomeBrief());

        ImageView imageview = helper.getView(R.id.imageview);
        ImageView imageview1 = helper.getView(R.id.imageview1);
        // The radius is 9 dp, converted to pixels through DpUtils and applied to all four corners.
        RequestOptions lessonRequestOptions = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.ALL));
        // The cover is the first URL in the entry's image dot data.
        Glide.with(mContext).load(item.getImageDot().getData().get(0).getUrl()).apply(lessonRequestOptions).into(imageview);

    }
}
