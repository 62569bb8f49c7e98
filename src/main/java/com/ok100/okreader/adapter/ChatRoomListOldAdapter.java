/*
 * Binds one room card per list entry: room name, owner name, a head count followed by "人", a cover
 * image with only its top corners rounded, and a looping Lottie animation. The category logo is
 * downloaded as a bitmap with Glide's blocking future on a separate thread, then set as the
 * label's background on the UI thread, but only if the label still belongs to the same request.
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
import com.ok100.okreader.model.bean.my.CageHomeListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.util.concurrent.ExecutionException;

public class ChatRoomListOldAdapter extends BaseQuickAdapter<CageHomeListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    private String lebalString = "";

    public ChatRoomListOldAdapter(Context mContext) {
        super(R.layout.chat_room_list_item_old);
        this.mContext = mContext;
    }

    public void setLebalString(String lebalString) {
        this.lebalString = lebalString;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CageHomeListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title1, item.getHomeName());
        helper.setText(R.id.tv_title2, item.getUserName());
        helper.setText(R.id.tv_number, item.getHomeHot() + "人");
        TextView tv_lebal = helper.getView(R.id.tv_lebal);
        ImageView imageview = helper.getView(R.id.imageview);
        RequestOptions requestOptions = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.TOP));
        Glide.with(mContext)
                .load(item.getHomePic())
                .apply(requestOptions)
                .into(imageview);
        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        lottieAnimationView.setAnimation("chatroom_start.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        // submit() returns a future instead of loading into a view, which is why its blocking
        // get() has to run on the worker thread started below.
        FutureTarget<Bitmap> futureBitmap = Glide.with(mContext)
                .asBitmap()
                .load(item.getHomeCateLogo())
                .submit();
        // The future is stored as the label's tag. If a recycled view is rebound before the old
        // download finishes, its tag points to the newer future and the late bitmap is dropped by
        // the check on the UI thread.
        tv_lebal.setTag(futureBitmap);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This blocks until Glide finishes. The result is posted back by casting the
                    // context to BookMainActivity, so the adapter must be built with that
                    // activity, or the worker thread throws ClassCastException.
                    Bitmap bitmap = futureBitmap.get();
                    ((BookMainActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_lebal.getTag() == futureBitmap) tv_lebal.setBackground(new BitmapDrawable(bitmap));
                        }
                    });
                } catch (ExecutionException e) {
                    // A failed or interrupted load only prints a stack trace and leaves the
                    // label's background as it was.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
