/*
 * Shows an article's content blocks as rows of two kinds. The multi-type delegate maps each
 * block's type string to a layout. convert then fills the row: text goes into tv_content, and a
 * picture is loaded with rounded corners and opens ImageShowActivity with just that one image when
 * tapped. The item-type test and convert both check type "1", so the two must stay in step.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.ImageShowActivity;
import com.ok100.okreader.model.bean.my.ArtDetailBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.util.ArrayList;

/**
 * The body of an article: its blocks in order, type "0" text and "1" a picture (tap to view it
 * large).
 */
public class AddInvitationDetailListAdapter extends BaseQuickAdapter<ArtDetailBean.DataBean.ContentListBean, BaseViewHolder> {
    private Context mContext;

    public AddInvitationDetailListAdapter(Context mContext) {
        // A null layout is passed here because every row's layout comes from the delegate
        // registered below.
        super(null);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<ArtDetailBean.DataBean.ContentListBean>() {
            @Override
            protected int getItemType(ArtDetailBean.DataBean.ContentListBean bean) {
                // Any type other than "1", including null or an unknown value, falls back to the
                // text layout. "1".equals also keeps a null type from throwing.
                return "1".equals(bean.getType()) ? 1 : 0;
            }
        });
        // Layouts are registered in the constructor so they exist before the first row is created.
        // Only ids 0 and 1 have a layout.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.add_invitation_detail_text)//文字
                .registerItemType(1, R.layout.add_invitation_detail_image);//图片
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ArtDetailBean.DataBean.ContentListBean item) {
        if ("1".equals(item.getType())) {
            ImageView imageView = helper.getView(R.id.imageview);
            // The 6 dp radius is turned into pixels by DpUtils.dip2px and applied to all four
            // corners as an optional transform.
            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 6), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(mContext).load(item.getContent()).apply(options).into(imageView);
            imageView.setOnClickListener(v -> {
                // The viewer gets a one-element list holding this block's URL and starts at
                // position 0. It therefore shows only this picture, not the article's other
                // images.
                ArrayList<String> list = new ArrayList<>();
                list.add(item.getContent());
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                intent.putStringArrayListExtra("list", list);
                intent.putExtra("position", 0);
                mContext.startActivity(intent);
            });
        } else {
            // Text rows get no click listener; only picture rows react to taps.
            helper.setText(R.id.tv_content, item.getContent());
        }
    }
}
