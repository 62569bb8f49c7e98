/*
 * Binds home page detail entries into the older list item layout. Title, owner name, head count
 * and category label come from the app user home, the cover is rounded on its top corners only,
 * and an animation loops. The category logo is drawn as the label's background. It arrives through
 * a Glide FutureTarget that a new thread waits on, and the future itself is stored as a keyed tag
 * on the label, so only the result for the current bind is applied. Entries without an app user
 * home blank these texts and the background and start no logo load.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.util.concurrent.ExecutionException;

public class ChatRoomListChild3Adapter extends BaseQuickAdapter<HomePageConfigBean.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListChild3Adapter(Context mContext) {
        super(R.layout.chat_room_list_item_old);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageConfigBean.DataBeanX.ListBean.DetailsBean item) {
        helper.setText(R.id.tv_title1, item.getHomeName());

        // Without an app user home, these three texts and the label background are cleared.
        if (item.getAppUserHome() != null) {
            helper.setText(R.id.tv_title2, item.getAppUserHome().getUserName());
            helper.setText(R.id.tv_number, item.getAppUserHome().getHomeHot() + "人");
            helper.setText(R.id.tv_lebal, item.getAppUserHome().getHomeCateLabel());
        } else {
            helper.setText(R.id.tv_title2, "");
            helper.setText(R.id.tv_number, "");
            helper.setText(R.id.tv_lebal, "");
            // The background is cleared because a recycled label may still show a logo from an
            // earlier item.
            helper.getView(R.id.tv_lebal).setBackground(null);
        }


        TextView tv_lebal = helper.getView(R.id.tv_lebal);
        // Clearing the keyed tag on every bind invalidates any pending load from an earlier bind,
        // even when this entry starts no new load, so that old result fails the identity check and
        // is discarded.
        tv_lebal.setTag(R.id.tv_lebal, null);

        ImageView imageview = helper.getView(R.id.imageview);
        RequestOptions lessonRequestOptions = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.TOP));
        // CornerType.TOP rounds only the upper corners, by 9 dp converted to pixels.
        Glide.with(mContext).load(item.getImageDot().getData().get(0).getUrl()).apply(lessonRequestOptions).into(imageview);


        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        lottieAnimationView.setAnimation("chatroom_start.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        if (item.getAppUserHome() != null) {
            // Load the category logo off the main thread and use it as the label background
            FutureTarget<Bitmap> futureBitmap = Glide.with(mContext)
                    .asBitmap()
                    .load(item.getAppUserHome().getHomeCateLogo())
                    .submit();
            // The future serves as this bind's token; keying the tag by R.id.tv_lebal keeps it
            // separate from the view's plain tag.
            tv_lebal.setTag(R.id.tv_lebal, futureBitmap);

            // A dedicated thread is started for each bind, so the blocking get never runs on the
            // UI thread.
            Thread backgroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This blocks until Glide finishes or fails. The hop back casts the
                        // context to BookMainActivity, so that activity must be the context.
                        final Bitmap bitmap = futureBitmap.get();

                        ((BookMainActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For a view bound first to item A and then to item B, the tag now
                                // holds B's future (or null), so A's bitmap is dropped here.
                                if (tv_lebal.getTag(R.id.tv_lebal) != futureBitmap) {
                                    return;
                                }
                                BitmapDrawable bd = new BitmapDrawable(bitmap);
                                tv_lebal.setBackground(bd);
                            }
                        });

                    } catch (ExecutionException e) {
                        // A failed load is only printed, and the label keeps its current
                        // background.
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            backgroundThread.start();
        }


    }
}
