/*
 * Shows the members of a team as avatar tiles. Each tile can have an optional badge on the first
 * tile, a name or a join prompt, a circular avatar, an attire frame and a short emoji display.
 * convert binds each row and hands the emoji to setResultEmoji, which times it against the item's
 * emojiCreateTime using a CountDownTimer kept on the SkillHolder. The item's playState is written
 * back, so a later rebind of a finished emoji keeps it hidden instead of replaying it.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.newoder.ui.adapter.SkillHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.AppAttireUserListDtoBean;
import com.ok100.okreader.bean.CheduiUserListBean;

public class PlayCheduiListAdapter extends BaseQuickAdapter<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean, SkillHolder> {

    private Context mContext;


    private String zhuboUid = "";

    /**
     * When true, only row 0 shows the iv_lebal badge; when false, every row hides it. The flag is
     * read on bind, so a change needs a rebind.
     */
    public boolean isShowLebal = true;

    public String getZhuboUid() {
        return zhuboUid;
    }


    public void setZhuboUid(String zhuboUid) {
        this.zhuboUid = zhuboUid;
    }

    public void setShowLebal(boolean showLebal) {
        isShowLebal = showLebal;
    }


    public PlayCheduiListAdapter(Context mContext) {
        super(R.layout.play_chedui_people_list_adapter);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull SkillHolder helper, CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean item) {

        if (isShowLebal) {
            if (helper.getLayoutPosition() == 0) {
                helper.getView(R.id.iv_lebal).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_lebal).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.iv_lebal).setVisibility(View.INVISIBLE);
        }


        TextView tv_people = helper.getView(R.id.tv_people);
        tv_people.setSelected(true);

        // Taps on the textview child reach the adapter's child-click listener, not the item
        // listener.
        helper.addOnClickListener(R.id.textview);

        // A blank name marks an empty seat. The placeholder prompt is shown, both emoji views are
        // hidden, and setResultEmoji is not called.
        if (!TextUtils.isEmpty(item.getUserName())) {
            setResultEmoji(helper, item);
            helper.setText(R.id.tv_people, item.getUserName());
        } else {
            helper.setText(R.id.tv_people, "点击入队");
            ImageView imageView = helper.getView(R.id.gif);
            ImageView img = helper.getView(R.id.img);
            imageView.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }

        ImageView iv_people = helper.getView(R.id.iv_people);
        // Both branches use the same circular, disk-cached options; only the source differs,
        // either the user's logo or the bundled chat_lianmai_bg image.
        if (!TextUtils.isEmpty(item.getUserLogo())) {
            RequestOptions requestOptions =
                    RequestOptions.circleCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(item.getUserLogo())
                    .apply(requestOptions)
                    .into(iv_people);
        } else {
            RequestOptions requestOptions =
                    RequestOptions.circleCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(R.mipmap.chat_lianmai_bg)
                    .apply(requestOptions)
                    .into(iv_people);
        }


        LottieAnimationView lottieAnimationView = helper.getView(R.id.lottieAnimationView);
        lottieAnimationView.setAnimation("head_bg.json");
        lottieAnimationView.loop(false);


        AppAttireUserListDtoBean appAttireUserListDto = item.getAppAttireUserListDto();
        ImageView iv_people_photo = helper.getView(R.id.iv_people_photo);
        // Without attire data the frame view is hidden, so a recycled row does not keep another
        // member's frame.
        if (appAttireUserListDto != null) {
            helper.setVisible(R.id.iv_people_photo, true);
            Glide.with(mContext)
                    .load(appAttireUserListDto.getFace().getAttireImg())
                    .into(iv_people_photo);
        } else {
            helper.setVisible(R.id.iv_people_photo, false);
        }

    }

    /**
     * Plays an emoji in stages: the animated GIF, then the still image, then nothing. Both views
     * are loaded on every call, and visibility alone decides what is seen. When isGifResult is
     * true, the GIF comes from getResurse; otherwise the GIF and the still image share
     * getGif_emoji.
     */
    private void setResultEmoji(SkillHolder helper, CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean item) {
        ImageView imageView = helper.getView(R.id.gif);
        ImageView img = helper.getView(R.id.img);


        Glide.with(mContext)
                .load(item.getGif_emoji())
                .into(img);

        if (item.isGifResult()) {
            Glide.with(mContext)
                    .asGif()
                    .load(item.getResurse())
                    .into(imageView);
        } else {
            Glide.with(mContext)
                    .asGif()
                    .load(item.getGif_emoji())
                    .into(imageView);

        }


        long time = item.getEmojiCreateTime();//时间

        // A time of 0 means no emoji, so both views are hidden and the item is marked finished
        // (state 3).
        if (time == 0) {
            item.setPlayState(3);
            img.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            // An emoji older than 2 s on rebind is treated as finished and hidden at once. Any
            // timer left on this holder is cancelled so it cannot change these views later.
            if (System.currentTimeMillis() - time > 2000) {//消息时间是否大于2秒了
                if (helper.countDownTimer != null) {
                    helper.countDownTimer.cancel();
                }
                item.setPlayState(3);
                imageView.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
            } else {
                // State 0 means not yet played. The old timer is cancelled first because it still
                // holds the previous item and time, and it would otherwise toggle these recycled
                // views.
                if (item.getPlayState() == 0) {
                    if (helper.countDownTimer != null) {
                        helper.countDownTimer.cancel();
                    }
                    // The timer runs 3 s and ticks every 500 ms, but elapsed time is measured from
                    // the emoji's creation, not from this bind. Example: bound 200 ms after
                    // creation, the GIF shows; the tick near 1700 ms sees v > 1500 and swaps to
                    // the still image; onFinish near 3200 ms hides both and sets state 3.
                    helper.countDownTimer = new CountDownTimer(3000, 500) {
                        @Override
                        public void onTick(long l) {

                            long v = System.currentTimeMillis() - time;
                            if (v > 3000) {
                                item.setPlayState(3);
                                imageView.setVisibility(View.GONE);
                                img.setVisibility(View.GONE);
                            } else if (v > 1500) {
                                imageView.setVisibility(View.GONE);
                                img.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onFinish() {

                            item.setPlayState(3);
                            imageView.setVisibility(View.GONE);
                            img.setVisibility(View.GONE);
                        }
                    };
                    imageView.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    helper.countDownTimer.start();
                } else if (item.getPlayState() == 3) {
                    // A finished emoji within the 2 s window stays hidden. Any state other than 0
                    // or 3 leaves visibility unchanged.
                    imageView.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                }
            }
        }


    }

}
