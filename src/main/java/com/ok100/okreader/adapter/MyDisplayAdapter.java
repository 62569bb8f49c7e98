/*
 * Binds each play-list entry to one row of a RecyclerView through BaseQuickAdapter, which calls
 * convert for a recycled holder and the entry it should show. Text fields and two circular avatars
 * are filled directly, and Glide loads the avatars asynchronously. The rounded cover picture is
 * fetched as a Bitmap on a worker thread and handed back to the UI thread. There, a tag on the
 * container decides whether the result still belongs to that row. Taps on the play, edit and head
 * views are routed to the adapter's child-click listener.
 */
package com.ok100.okreader.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.MyPlayListBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.util.concurrent.ExecutionException;

public class MyDisplayAdapter extends BaseQuickAdapter<MyPlayListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Kept as an Activity, not a plain Context, because the cover loader needs runOnUiThread to
     * touch the view from its worker thread.
     */
    private Activity mContext;

    public MyDisplayAdapter(Activity context) {
        super(R.layout.my_display_adapter);
        this.mContext = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(@NonNull BaseViewHolder helper, MyPlayListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_play_time, TimeUtils.getSecondToTime(item.getPlayTime()));
        helper.setText(R.id.tv_data, item.getCreateTime());
        helper.setText(R.id.tv_title_top, item.getUserName());
        // Concatenating with an empty string turns the count into text, so setText receives a
        // string rather than a bare int.
        helper.setText(R.id.tv_gift_number, item.getPlayNum() + "");
        helper.setText(R.id.tv_zan_number, item.getZanNum() + "");
        String content = item.getScriptName() + "-" + item.getChapterName();
        String contentStr = "这是我在" + content + "中饰演的周明，多多支持哦~";
        Spannable spannable = new SpannableString(contentStr);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#108CFF")), 4,
                content.length() + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_content, item.getScriptName() + "-" + item.getChapterName());
        helper.setText(R.id.tv_zuozhe, item.getRoleName());
        helper.addOnClickListener(R.id.iv_play);
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_head);
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivHeadVoice = helper.getView(R.id.iv_head_voice);

        // Circle-cropped, fully disk-cached options with memory caching left on, shared by both
        // avatar loads.
        RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getUserPic()).apply(options).into(ivHead);
        Glide.with(mContext).load(item.getRolePic()).apply(options).into(ivHeadVoice);

        RelativeLayout rl_book_bg = helper.getView(R.id.rl_book_bg);
        RequestOptions options1 = new RequestOptions()
                .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 29),
                        GlideRoundedCornersTransform.CornerType.ALL));
        // submit starts the load without a view target and returns a future whose get blocks until
        // the bitmap is ready, so get must not be called on the UI thread.
        FutureTarget<Bitmap> futureTarget = Glide.with(mContext)
                .asBitmap()
                .load(item.getScriptPic())
                .apply(options1)
                .submit();
        // Stores this row's request on the container; when a recycled holder is rebound to another
        // entry the tag is overwritten, which lets a late result recognise itself as stale.
        rl_book_bg.setTag(R.id.rl_book_bg, futureTarget);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = futureTarget.get();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the bitmap if the container was rebound in the meantime, so an
                            // old entry's cover never lands on a newer row.
                            if (rl_book_bg.getTag(R.id.rl_book_bg) != futureTarget) {
                                return;
                            }
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            rl_book_bg.setBackground(bitmapDrawable);
                        }
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
