/*
 * Lists the blocks of an article being edited and picks each row's layout from the block's
 * viewTpye. Text blocks show their content, and picture blocks load imageUrl with 6 dp rounded
 * corners. Every row, of either kind, reports taps on its delete icon to the list's child-click
 * listener, which decides what to remove.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.packages.AddInvitationListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

/**
 * The blocks of an article being written: viewTpye 0 is a text block, 1 a picture. Each block has
 * a delete icon (child click iv_delete).
 */
public class AddInvitationListAdapter extends BaseQuickAdapter<AddInvitationListBean, BaseViewHolder> {
    private Context mContext;

    public AddInvitationListAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<AddInvitationListBean>() {
            @Override
            protected int getItemType(AddInvitationListBean bean) {
                // The value is used directly as the item type. Only 0 and 1 have layouts
                // registered below.
                return bean.getViewTpye();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.add_invitation_list_text)//文字
                .registerItemType(1, R.layout.add_invitation_list_image);//图片
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddInvitationListBean item) {
        // Any viewTpye other than 1 is filled as text, into the text layout's tv_content.
        if (item.getViewTpye() == 1) {
            ImageView imageView = helper.getView(R.id.imageview);
            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 6), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(mContext).load(item.getImageUrl()).apply(options).into(imageView);
        } else {
            helper.setText(R.id.tv_content, item.getContent());
        }
        // Added for both row kinds, so the child-click handler must work out which block was hit
        // from the position it receives.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
