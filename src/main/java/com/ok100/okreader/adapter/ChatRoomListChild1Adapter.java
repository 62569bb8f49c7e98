/*
 * Binds home page detail entries into cards: titles come from the entry and its app user home,
 * with a rounded cover, a looping animation, and a category label drawn over the category logo
 * bitmap. The logo is fetched as a Glide FutureTarget, a new thread waits on it, and the result is
 * applied back on the hosting activity's UI thread. A fresh token tagged on the label at every
 * bind lets a late result be dropped once the view has been rebound to another item.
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

public class ChatRoomListChild1Adapter extends BaseQuickAdapter<HomePageConfigBean.DataBeanX.ListBean.DetailsBean, BaseViewHolder> {

    private Context mContext;

    public ChatRoomListChild1Adapter(Context mContext) {
        super(R.layout.chat_room_list_child1_in);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageConfigBean.DataBeanX.ListBean.DetailsBean item) {
        helper.setText(R.id.tv_title1, item.getHomeName());
        helper.setText(R.id.tv_title2, item.getAppUserHome().getUserName());
        helper.setText(R.id.tv_number, item.getAppUserHome().getHomeHot() + "人");
        helper.setText(R.id.tv_lebal, item.getAppUserHome().getHomeCateLabel());
        TextView tv_lebal = helper.getView(R.id.tv_lebal);
        // Each bind replaces the tag with a new object, so only the thread started by the latest
        // bind can pass the identity check below.
        final Object bindToken = new Object();
        tv_lebal.setTag(bindToken);

        ImageView imageview = helper.getView(R.id.imageview);
        RequestOptions lessonRequestOptions = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.ALL));
        // The cover is the first URL in the entry's image dot data, with all corners rounded by 9
        // dp.
        Glide.with(mContext).load(item.getImageDot().getData().get(0).getUrl()).apply(lessonRequestOptions).into(imageview);

        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        lottieAnimationView.setAnimation("chatroom_start.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        // Load the category logo off the main thread and use it as the label background
        FutureTarget<Bitmap> futureBitmap = Glide.with(mContext)
                .asBitmap()
                .load(item.getAppUserHome().getHomeCateLogo())
                .submit();

        // FutureTarget.get blocks, so the wait happens on a dedicated thread started for each bind
        // rather than on the UI thread.
        Thread backgroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This blocks until Glide finishes or fails. The hop back casts the context to
                    // BookMainActivity, so the adapter must be constructed with that activity.
                    final Bitmap bitmap = futureBitmap.get();

                    ((BookMainActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the view was rebound, for example first to item A and then to
                            // item B, A's thread finds B's token here and returns without touching
                            // the background.
                            if (tv_lebal.getTag() != bindToken) {
                                return;
                            }
                            BitmapDrawable bd = new BitmapDrawable(bitmap);
                            tv_lebal.setBackground(bd);
                        }
                    });

                } catch (ExecutionException e) {
                    // A failed load is only printed, and the label keeps whatever background it
                    // already had.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        backgroundThread.start();

    }
}
