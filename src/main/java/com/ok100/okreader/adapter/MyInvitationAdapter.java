/*
 * Binds each article entry to one of three layouts, chosen by its picture-type string. The
 * multi-type delegate parses that string into the view type, and convert switches on the same
 * string, so each branch reads the views of the layout that type was given. Type 0 shows the first
 * picture rounded, type 1 fills a nested three-column grid with every picture, and type 2 shows
 * the first picture unrounded. setDetail fills the shared header and counters, and isEdit decides
 * on each bind whether the edit icon is visible.
 */
package com.ok100.okreader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.ArtListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.util.ArrayList;

public class MyInvitationAdapter extends BaseQuickAdapter<ArtListBean.DataBeanX.ListBean, BaseViewHolder> {
    private boolean isEdit = false;
    private Context mContext;

    public MyInvitationAdapter(Context context) {
        super(null);
        this.mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ArtListBean.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(ArtListBean.DataBeanX.ListBean item) {
                // The type string must hold a number; "0", "1" and "2" are the only types
                // registered below.
                return Integer.parseInt(item.getArtPicType());
            }
        });
        // Type 1 is given the layout ending in 3 and type 2 the one ending in 2, so the layout
        // names do not match the type numbers.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.my_invitation_adapter1)
                .registerItemType(1, R.layout.my_invitation_adapter3)
                .registerItemType(2, R.layout.my_invitation_adapter2);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ArtListBean.DataBeanX.ListBean item) {
        ImageView iv;
        // A value other than these three cases binds nothing here except the edit icon below.
        switch (item.getArtPicType()) {
            case "0":
                setDetail(holder, item);
                iv = holder.getView(R.id.imageview);
                RequestOptions options13 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(mContext).load(item.getPicsFormat().getData().get(0).getUrl()).apply(options13).into(iv);
                break;
            case "1":
                setDetail(holder, item);
                // Each bind builds a fresh inner adapter and grid manager from the entry's URLs,
                // so the grid never shows a previous entry's pictures.
                RecyclerView recyclerview = holder.getView(R.id.recycleview_picture);
                PictureListAdapter pictureListAdapter = new PictureListAdapter(mContext);
                ArrayList<String> imageList = new ArrayList<String>();
                for (int i = 0; i < item.getPicsFormat().getData().size(); i++) {
                    imageList.add(item.getPicsFormat().getData().get(i).getUrl());
                }
                pictureListAdapter.setNewData(imageList);
                // Three columns per grid row, so 4 pictures take two rows.
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerview.setAdapter(pictureListAdapter);
                // With nested scrolling off, the inner grid moves with the outer list rather than
                // taking scroll gestures itself.
                recyclerview.setNestedScrollingEnabled(false);
                break;
            case "2":
                setDetail(holder, item);
                iv = holder.getView(R.id.imageview);
                Glide.with(mContext).load(item.getPicsFormat().getData().get(0).getUrl()).into(iv);
                break;
        }
        // Edit-icon visibility follows the adapter-wide flag on every bind.
        if (isEdit) {
            holder.setVisible(R.id.iv_edit, true);
        } else {
            holder.setVisible(R.id.iv_edit, false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDetail(@NonNull BaseViewHolder helper, ArtListBean.DataBeanX.ListBean item) {
        helper.setText(R.id.tv_title_top, item.getUserName());
        helper.setText(R.id.tv_title, item.getArtTitle());
        helper.setText(R.id.tv_gift_number, item.getFalseZanNum() + "");
        // The like count adds the real and false counts, so 3 and 20 show as 23.
        helper.setText(R.id.tv_zan_number, (item.getArtZanNum() + item.getFalseZanNum()) + "");
        if (item.isClick()) {
            helper.setImageResource(R.id.iv_edit, R.mipmap.edit_invitation_true);
        } else {
            helper.setImageResource(R.id.iv_edit, R.mipmap.edit_invitation_false);
        }
        helper.addOnClickListener(R.id.iv_edit);
        ImageView ivHead = helper.getView(R.id.iv_head);
        RequestOptions options8 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getUserLogo()).apply(options8).into(ivHead);
    }
}
