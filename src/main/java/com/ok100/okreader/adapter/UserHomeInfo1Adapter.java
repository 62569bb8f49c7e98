/*
 * Binds a user's article list, choosing one of three row layouts per item by parsing its
 * picture-type string as the item type. The constructor installs the type delegate first and then
 * registers the layouts through getMultiTypeDelegate, so that call order has to stay. convert
 * switches on the same string: "0" and "2" load the first picture into one image, and "1" fills a
 * nested three-column grid with every picture URL. Each of those rows then gets its title, like
 * and comment counts and like state from setDetail, and every row gets a formatted creation time.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.UserArtListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.text.ParseException;
import java.util.ArrayList;

public class UserHomeInfo1Adapter extends BaseQuickAdapter<UserArtListBean.DataBeanX.ListBean, BaseViewHolder> {
    private Context mContext;

    public UserHomeInfo1Adapter(Context mContext) {
        super(null);
        this.mContext = mContext;

        // Integer.parseInt throws NumberFormatException for a null or non-numeric type, so every
        // item needs a numeric picture type.
        setMultiTypeDelegate(new MultiTypeDelegate<UserArtListBean.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(UserArtListBean.DataBeanX.ListBean entity) {
                return Integer.parseInt(entity.getArtPicType());
            }
        });
        // The keys 0, 1 and 2 must match the strings handled in convert, because the views looked
        // up there must exist in the layout chosen here.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.other_invitation_adapter1_new)//文章
                .registerItemType(1, R.layout.other_invitation_adapter3_new)//文章
                .registerItemType(2, R.layout.other_invitation_adapter2_new);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserArtListBean.DataBeanX.ListBean bean) {
        // A string other than "0", "1" or "2" skips both the picture binding and setDetail, so
        // such a row shows only the time.
        switch (bean.getArtPicType()) {
            case "0":  //有图显示右边
                setDetail(holder, bean);
                ImageView imageView0 = holder.getView(R.id.imageview);

                // Type "0" rounds all four corners by 16dp converted to pixels, while type "2"
                // loads the same first picture without a transform.
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 16), GlideRoundedCornersTransform.CornerType.ALL));
                // get(0) requires at least one picture; an empty list throws
                // IndexOutOfBoundsException.
                Glide.with(mContext).load(bean.getPicsFormat().getData().get(0).getUrl()).apply(options).into(imageView0);

                // Registering the image as a child click target lets the host's item-child click
                // listener receive taps on it.
                holder.addOnClickListener(R.id.imageview);
                break;
            case "1": //多图九宫格
                RecyclerView recycleviewPicture1 = holder.getView(R.id.recycleview_picture);
                // A fresh nested adapter is built on every bind, so a recycled row never keeps the
                // previous item's pictures.
                PictureListAdapterNew pictureListAdapter1 = new PictureListAdapterNew(mContext);
                pictureListAdapter1.setRaadioNumber(16);

                ArrayList<String> mPicturesList1 = new ArrayList<>();
                for (int i = 0; i < bean.getPicsFormat().getData().size(); i++) {
                    mPicturesList1.add(bean.getPicsFormat().getData().get(i).getUrl());
                }

                pictureListAdapter1.setNewData(mPicturesList1);

                recycleviewPicture1.setLayoutManager(new GridLayoutManager(mContext, 3));
                recycleviewPicture1.setAdapter(pictureListAdapter1);
                // With nested scrolling off, the picture grid moves with the outer list instead of
                // scrolling on its own.
                recycleviewPicture1.setNestedScrollingEnabled(false);
                setDetail(holder, bean);
                break;
            case "2"://有图显示下边
                setDetail(holder, bean);
                ImageView imageView = holder.getView(R.id.imageview);
                Glide.with(mContext).load(bean.getPicsFormat().getData().get(0).getUrl()).into(imageView);

                holder.addOnClickListener(R.id.imageview);
                break;
            default:
                break;
        }
        // If parsing throws, tv_type keeps its previous text, which in a recycled row can be
        // another item's time.
        String createTime = bean.getCreateTime();
        try {
            String userInfoTime = TimeUtils.getUserInfoTime(createTime);
            holder.setText(R.id.tv_type, userInfoTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows real plus extra counts, for example 3 likes plus 5 gives "8", and a total of 0 shows
     * the label "赞" or "评论" instead of a number. Both like-state branches set the icon and the
     * colour, so a recycled row never keeps a stale highlight.
     */
    private void setDetail(@NonNull BaseViewHolder holder, UserArtListBean.DataBeanX.ListBean bean) {
        //文章标题内容
        holder.setText(R.id.tv_title, bean.getArtTitle());
        //点赞数
        int zanNumber = bean.getArtZanNum() + bean.getFalseZanNum();
        //评论数
        int commentNumber = bean.getCommentNum() + bean.getFalseCommentNum();
        holder.setText(R.id.tv_comment_number, commentNumber == 0 ? "评论" : commentNumber + "");
        holder.setText(R.id.tv_zan_number, zanNumber == 0 ? "赞" : zanNumber + "");
        if (bean.isSetZan()){
            holder.setImageResource(R.id.iv_zan, R.mipmap.icon_userinfo_zan_true);
            holder.setTextColor(R.id.tv_zan_number, Color.parseColor("#FF2C5B"));
        }else {
            holder.setImageResource(R.id.iv_zan, R.mipmap.icon_userinfo_zan);
            holder.setTextColor(R.id.tv_zan_number, Color.parseColor("#999999"));
        }
        // Taps on the like area reach the host through the child click listener, which can then
        // toggle the state that isSetZan reports.
        holder.addOnClickListener(R.id.ll_zan);
    }

}
