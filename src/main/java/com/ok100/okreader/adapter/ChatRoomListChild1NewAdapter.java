/*
 * Binds home page detail entries into a simpler card: titles and a head count come from the app
 * user home, and the cover is the first image dot URL with rounded corners. Glide loads the
 * category logo straight into its own ImageView. Because each Glide load is tied to its target
 * view, recycled rows need no thread or tag bookkeeping.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class ChatRoomListChild1NewAdapter extends BaseQuickAdapter<HomePageConfigBean.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListChild1NewAdapter(Context mContext) {
        super(R.layout.chat_room_list_child1_in_new);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageConfigBean.DataBeanX.ListBean.DetailsBean item) {
        helper.setText(R.id.tv_title1, item.getHomeName());
        helper.setText(R.id.tv_title2, item.getAppUserHome().getUserName());
        // The head count is the hot value with 人 appended, e.g. 57 becomes "57人".
        helper.setText(R.id.tv_number, item.getAppUserHome().getHomeHot() + "人");
        TextView tv_lebal = helper.getView(R.id.tv_lebal);
        ImageView iv_lebal = helper.getView(R.id.iv_lebal);

        ImageView imageview = helper.getView(R.id.imageview);
        RequestOptions lessonRequestOptions = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.ALL));
        // The cover uses the first entry of the image dot data, with a 9 dp radius on all four
        // corners.
        Glide.with(mContext).load(item.getImageDot().getData().get(0).getUrl()).apply(lessonRequestOptions).into(imageview);

        // The category logo is shown as a separate image in iv_lebal rather than as the label's
        // background.
        Glide.with(mContext).load(item.getAppUserHome().getHomeCateLogo()).into(iv_lebal);

    }
}
