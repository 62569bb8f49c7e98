/*
 * Binds each dynamic-post entry to a row whose layout depends on how many pictures it has: none,
 * one, two, or three and more. The multi-type delegate set up in the constructor maps an entry to
 * a view type, and convert switches on that same type. Each branch therefore reads only the
 * pictures its layout was chosen for. setDetail fills the fields every layout shares. The isEdit
 * flag, changed through setEdit, decides on every bind whether the edit icon is shown.
 */
package com.ok100.okreader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.MyDongtaiListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

public class MyDongtaiAdapter extends BaseQuickAdapter<MyDongtaiListBean.DataBeanX.ListBean, BaseViewHolder> {
    /**
     * Read only inside convert, so a change made through setEdit appears on a row only when that
     * row is bound again.
     */
    private boolean isEdit = false;
    private Context mContext;

    public MyDongtaiAdapter(Context context) {
        // No single layout id is passed; the layouts come from the item types registered below.
        super(null);
        this.mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<MyDongtaiListBean.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(MyDongtaiListBean.DataBeanX.ListBean item) {
                // An entry without a picture block becomes type 0; otherwise the picture count is
                // used, capped at 3, so 2 pictures give type 2 and 5 pictures give type 3.
                if (null == item.getPicsFormat()) {
                    return 0;
                } else {
                    if (item.getPicsFormat().getData().size() < 3) {
                        return item.getPicsFormat().getData().size();
                    } else {
                        return 3;
                    }
                }
            }
        });
        // Registers a layout for each of the four values getItemType can return.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.my_dongtai_dapter0)
                .registerItemType(1, R.layout.my_dongtai_dapter1)
                .registerItemType(2, R.layout.my_dongtai_dapter2)
                .registerItemType(3, R.layout.my_dongtai_dapter3);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyDongtaiListBean.DataBeanX.ListBean item) {
        ImageView ivone;
        ImageView ivtwo;
        ImageView ivthree;
        // Binding branches on the row's view type, the same picture count that chose the layout,
        // so the image views and pictures read below always exist.
        switch (holder.getItemViewType()) {
            case 0:
                setDetail(holder, item);
                break;
            case 1:
                setDetail(holder, item);
                ivone = holder.getView(R.id.imageview1);
                // The single picture is shown with all corners rounded by 9 dp, converted to
                // pixels for the device density.
                RequestOptions options10 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(mContext).load(item.getPicsFormat().getData().get(0).getUrl()).apply(options10).into(ivone);
                break;
            case 2:
                setDetail(holder, item);
                ivone = holder.getView(R.id.imageview1);
                ivtwo = holder.getView(R.id.imageview2);
                Glide.with(mContext).load(item.getPicsFormat().getData().get(1).getUrl()).into(ivtwo);
                RequestOptions options11 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                RequestOptions options12 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(mContext).load(item.getPicsFormat().getData().get(0).getUrl()).apply(options11).into(ivone);
                Glide.with(mContext).load(item.getPicsFormat().getData().get(1).getUrl()).apply(options12).into(ivtwo);
                break;
            // Type 3, three or more pictures, falls here.
            default:
                setDetail(holder, item);
                ivone = holder.getView(R.id.imageview1);
                ivtwo = holder.getView(R.id.imageview2);
                ivthree = holder.getView(R.id.imageview3);
                RequestOptions options5 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                RequestOptions options6 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                RequestOptions options7 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(mContext).load(item.getPicsFormat().getData().get(0).getUrl()).apply(options5).into(ivone);
                Glide.with(mContext).load(item.getPicsFormat().getData().get(1).getUrl()).apply(options6).into(ivtwo);
                Glide.with(mContext).load(item.getPicsFormat().getData().get(2).getUrl()).apply(options7).into(ivthree);
                // Only three thumbnails are shown; when there are more, an overlay shows the total
                // picture count, so 7 pictures give three images and the number 7.
                if (item.getPicsFormat().getData().size() > 3) {
                    holder.setVisible(R.id.rl_more_pic, true);
                    holder.setText(R.id.tv_more_pic_number, item.getPicsFormat().getData().size() + "");
                } else {
                    // Hidden explicitly because a recycled holder may still show the overlay from
                    // an earlier entry that had more pictures.
                    holder.setVisible(R.id.rl_more_pic, false);
                }
                break;
        }
        // Set on every bind and for every type, so recycled rows follow the current edit mode.
        if (isEdit) {
            holder.setVisible(R.id.iv_edit, true);
        } else {
            holder.setVisible(R.id.iv_edit, false);
        }
    }

    /**
     * Fills the fields all four layouts share: name, text, audio controls, counters, the edit
     * icon's image and the avatar.
     */
    @SuppressLint("SetTextI18n")
    private void setDetail(@NonNull BaseViewHolder helper, MyDongtaiListBean.DataBeanX.ListBean item) {
        helper.setText(R.id.tv_title_top, item.getUserName());
        helper.setText(R.id.tv_content, item.getDynamicContent());
        helper.setVisible(R.id.tv_guanzhu, false);
        helper.setVisible(R.id.ll_gift, false);
        // With no audio, the play button is set to GONE so it takes no space; with audio, it is
        // made visible again in case a recycled row had hidden it.
        if (!TextUtils.isEmpty(item.getDynamicAudio())) {
            helper.setVisible(R.id.iv_play, true);
        } else {
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_play_time, TimeUtils.getSecondToTime(item.getDynamicAudioTime()));
        helper.setText(R.id.tv_comment_number, item.getCommentNum() + "");
        // The shown like count adds the real and the false counts, so 5 and 10 display as 15.
        helper.setText(R.id.tv_zan_number, (item.getDynamicZanNum() + item.getFalseZanNum()) + "");

        // The entry's click flag picks between the true and false edit icons.
        if (item.isClick()) {
            helper.setImageResource(R.id.iv_edit, R.mipmap.edit_invitation_true);
        } else {
            helper.setImageResource(R.id.iv_edit, R.mipmap.edit_invitation_false);
        }
        // Routes edit-icon taps to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_edit);
        ImageView ivHead = helper.getView(R.id.iv_head);
        RequestOptions options8 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getUserLogo()).apply(options8).into(ivHead);
    }
}
