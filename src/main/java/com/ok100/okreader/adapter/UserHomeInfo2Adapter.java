/*
 * Binds a user's dynamic posts, picking a layout from the dynamic type: "0" means no picture, "1"
 * one picture, and any other number the multi-picture grid. convert normalises the type string to
 * the same three cases before binding. The shared setZan fills counts, text, audio duration, like
 * state, month and day, and audio-row visibility, and registers the child click targets. It also
 * attaches a one-shot pre-draw check that decides whether the expand link shows once the text has
 * been laid out.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.UserDynamicListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.text.ParseException;
import java.util.ArrayList;

public class UserHomeInfo2Adapter extends BaseQuickAdapter<UserDynamicListBean.DataBeanX.ListBean, BaseViewHolder> {
    private Context mContext;

    public UserHomeInfo2Adapter(Context mContext) {
        super(null);
        this.mContext = mContext;
        // Numbers other than 0 and 1 fall back to type 2, so "5" uses the grid layout; a
        // non-numeric type throws NumberFormatException.
        setMultiTypeDelegate(new MultiTypeDelegate<UserDynamicListBean.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(UserDynamicListBean.DataBeanX.ListBean entity) {
                if (Integer.parseInt(entity.getDynamicType()) == 0) {
                    return 0;
                } else if (Integer.parseInt(entity.getDynamicType()) == 1) {
                    return 1;
                } else if (Integer.parseInt(entity.getDynamicType()) == 2) {
                    return 2;
                }
                return 2;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.my_dongtai_dapter0_new)
                .registerItemType(1, R.layout.my_dongtai_dapter1_new)
                .registerItemType(2, R.layout.my_dongtai_dapter2_new)
                .registerItemType(3, R.layout.my_dongtai_dapter3_new);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserDynamicListBean.DataBeanX.ListBean bean) {
        String dynamicType = bean.getDynamicType();
        // Any string other than exactly "0" or "1" is bound as the multi-picture case, as
        // getItemType does for other numbers; for example "3" becomes "2". A null type throws
        // NullPointerException here.
        if (!dynamicType.equals("0") && !dynamicType.equals("1")) {
            dynamicType = "2";
        }
        switch (dynamicType) {
            case "0": //没图
                setZan(holder, bean);
                break;
            case "1": //一张图
                setZan(holder, bean);
                ImageView imageView1 = holder.getView(R.id.imageview1);
                holder.addOnClickListener(R.id.imageview1);//图片

                // The single picture gets 9dp rounded corners, smaller than the 16dp used in the
                // article list.
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.ALL));
                // get(0) requires at least one picture in the item.
                Glide.with(mContext).load(bean.getPicsFormat().getData().get(0).getUrl()).apply(options).into(imageView1);
                break;
            case "2":
                setZan(holder, bean);
                RecyclerView recycleviewPicture2 = holder.getView(R.id.recycleview_picture);
                // A new nested adapter per bind keeps a recycled row from showing an older item's
                // pictures.
                PictureListAdapterNew pictureListAdapter2 = new PictureListAdapterNew(mContext);
                pictureListAdapter2.setRaadioNumber(16);
                ArrayList<String> mPicturesList2 = new ArrayList<>();
                for (int i = 0; i < bean.getPicsFormat().getData().size(); i++) {
                    mPicturesList2.add(bean.getPicsFormat().getData().get(i).getUrl());
                }
                pictureListAdapter2.setNewData(mPicturesList2);
                // Two or four pictures use two columns, giving 2×1 or 2×2, and every other count
                // uses three columns; for example, five pictures fill a 3+2 grid.
                if (mPicturesList2.size() == 2 || mPicturesList2.size() == 4) {
                    recycleviewPicture2.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    recycleviewPicture2.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                recycleviewPicture2.setAdapter(pictureListAdapter2);
                // With nested scrolling off, the grid scrolls with the outer list.
                recycleviewPicture2.setNestedScrollingEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Called for every case, so all three layouts must contain the views referenced here.
     */
    private void setZan(@NonNull BaseViewHolder holder, UserDynamicListBean.DataBeanX.ListBean bean) {
        //点赞数
        int zanNumber = bean.getDynamicZanNum() + bean.getFalseZanNum();
        //评论数
        int commentNumber = bean.getCommentNum() + bean.getFalseCommentNum();
        holder.setText(R.id.tv_comment_number, commentNumber == 0 ? "评论" : commentNumber + "");
        holder.setText(R.id.tv_zan_number, zanNumber == 0 ? "赞" : zanNumber + "");
        holder.setText(R.id.tv_content, bean.getDynamicContent());
        // The audio duration in seconds is formatted by getSecondToTime and placed in tv_type.
        holder.setText(R.id.tv_type, TimeUtils.getSecondToTime(bean.getDynamicAudioTime()));
        // Both branches set the icon and the colour, so recycled rows always reflect the current
        // item's like state.
        if (bean.isSetZan()) {
            holder.setImageResource(R.id.iv_zan, R.mipmap.icon_userinfo_zan_true);
            holder.setTextColor(R.id.tv_zan_number, Color.parseColor("#FF2C5B"));
        } else {
            holder.setImageResource(R.id.iv_zan, R.mipmap.icon_userinfo_zan);
            holder.setTextColor(R.id.tv_zan_number, Color.parseColor("#999999"));
        }

        // Month and day come from the same creation time; on ParseException both views keep their
        // earlier text.
        String createTime = bean.getCreateTime();
        try {
            String userInfoMouth = TimeUtils.getUserInfoMouth(createTime);
            String userInfoDay = TimeUtils.getUserInfoDay(createTime);
            holder.setText(R.id.tv_yue, userInfoMouth);
            holder.setText(R.id.tv_ri, userInfoDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The audio row is hidden when there is no audio, and is explicitly shown otherwise,
        // because a recycled row may have been hidden.
        if (TextUtils.isEmpty(bean.getDynamicAudio())) {
            RelativeLayout rl = holder.getView(R.id.rl_item);
            rl.setVisibility(View.GONE);
        } else {
            RelativeLayout rl = holder.getView(R.id.rl_item);
            rl.setVisibility(View.VISIBLE);
        }

        holder.addOnClickListener(R.id.ll_zan);
        holder.addOnClickListener(R.id.rl_item); //语音
        // The expand link is a child click target, so the host decides what expanding does.
        holder.addOnClickListener(R.id.tv_zhankai); //展开

        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_zhankai = holder.getView(R.id.tv_zhankai);
        //绘制前根据文字长度和行数决定是否显示展开
        tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = tv_content.getLineCount();//获取行数
                Log.e("lineCount", lineCount + "");
                // More than 100 characters always shows expand; otherwise three or more lines do.
                // For example, 80 characters over 3 lines shows it, and 80 characters over 2 lines
                // hides it.
                if (tv_content.getText().length() > 100) {
                    tv_zhankai.setVisibility(View.VISIBLE);
                } else {
                    if (lineCount >= 3)
                        tv_zhankai.setVisibility(View.VISIBLE);
                    else
                        tv_zhankai.setVisibility(View.GONE);
                }
                // Returning false cancels this draw pass, so the next frame is drawn with the
                // updated expand visibility.
                return false;
            }
        });

    }

}
