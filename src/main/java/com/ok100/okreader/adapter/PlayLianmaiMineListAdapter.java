/*
 * Binds each mic-seat entry of a live-room list into a seat cell. A cell shows a role badge picked
 * by position, the user's name and circular avatar or an empty-seat placeholder, an optional
 * decoration frame, and a short emoji animation. For occupied seats, convert hands off to
 * setResultEmoji. That method drives a CountDownTimer stored on the holder and writes progress
 * into the item's play state, so rebinding a finished item does not replay its emoji. Timing is
 * measured from the item's emoji creation time against the wall clock, so a rebind during playback
 * resumes at the matching phase.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.ok100.okreader.bean.ApplyGetMicsBean;

public class PlayLianmaiMineListAdapter extends BaseQuickAdapter<ApplyGetMicsBean.DataBean.ListBean, SkillHolder> {

    private final Context mContext;

    private String zhuboUid = "";

    private boolean hideZhuchi = false;//是否隐藏主持

    private Handler handler = new Handler();

    public boolean isHideZhuchi() {
        return hideZhuchi;
    }

    public void setHideZhuchi(boolean hideZhuchi) {
        this.hideZhuchi = hideZhuchi;
    }

    public String getZhuboUid() {
        return zhuboUid;
    }

    public void setZhuboUid(String zhuboUid) {
        this.zhuboUid = zhuboUid;
    }


    public PlayLianmaiMineListAdapter(Context context) {
        super(R.layout.play_lianmai_people_list_adapter);
        this.mContext=context;
    }
    @Override
    protected void convert(@NonNull SkillHolder holder, ApplyGetMicsBean.DataBean.ListBean item) {
        // The list size is needed to detect the last seat. With 5 items, position 0 gets the host
        // badge, 4 gets the guard badge (gold when shouhu is 2), and 1–3 get the guest badge. With
        // a single item, position 0 wins and shows the host badge.
        int lianmaiCount = getData().size();
        LottieAnimationView lottieAnimationView = holder.getView(R.id.lottieAnimationView);
        if (holder.getLayoutPosition()==0){
            ((ImageView)holder.getView(R.id.iv_lebal)).setImageResource(R.mipmap.icon_zhuchi);
        }else if (holder.getLayoutPosition()==(lianmaiCount-1)){
            if (item.getShouhu()==2){
                ((ImageView)holder.getView(R.id.iv_lebal)).setImageResource(R.mipmap.icon_gold_shouhu);
            }else {
                ((ImageView)holder.getView(R.id.iv_lebal)).setImageResource(R.mipmap.icon_shouhu);
            }
        }else {
            ((ImageView)holder.getView(R.id.iv_lebal)).setImageResource(R.mipmap.icon_jiabin);
        }

        if (!TextUtils.isEmpty(item.getUserName())){
            holder.setText(R.id.tv_people, item.getUserName());
        }else {
            // An entry without a user name is an open seat and shows the join prompt instead.
            holder.setText(R.id.tv_people, "点击上麦");
        }

        ((TextView)holder.getView(R.id.tv_people)).setSelected(true);
        ImageView iv_people = holder.getView(R.id.iv_people);
        // A non-empty avatar URL is what marks the seat as occupied. It also enables the emoji
        // views and the Lottie frame.
        if (!TextUtils.isEmpty(item.getUserLogo())) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            Glide.with(mContext)
                    .load(item.getUserLogo())
                    .apply(options)
                    .into(iv_people);

            setResultEmoji(holder,item);
        } else {
            ImageView gif = holder.getView(R.id.gif);
            // Holders are recycled, so the emoji views and the Lottie frame of an earlier occupant
            // must be hidden explicitly here.
            holder. getView(R.id.img).setVisibility(View.GONE);
            gif.setVisibility(View.GONE);
            //切换回麦位底图
            lottieAnimationView.setVisibility(View.GONE);
            RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            // Only the fourth cell (position 3) gets the gold empty-seat art. In a 4-item list,
            // that cell is also the last, guard-badged seat.
            if (holder.getLayoutPosition()==3){
                Glide.with(mContext)
                        .load(R.mipmap.chat_lianmai_bg_glod) // 本地资源ID
                        .apply(options)
                        .into(iv_people);
            }else {
                Glide.with(mContext)
                        .load(R.mipmap.chat_lianmai_bg) // 本地资源ID
                        .apply(options)
                        .into(iv_people);
            }
        }

        // The animation is loaded with looping off on every bind, whether the view is visible or
        // not. Nothing in this method starts it.
        lottieAnimationView.setAnimation("head_bg.json");
        lottieAnimationView.loop(false);

        AppAttireUserListDtoBean appAttireUserListDto = item.getAppAttireUserListDto();
        ImageView iv_people_photo = holder.getView(R.id.iv_people_photo);
        // The frame view is hidden when there is no attire data, so a recycled holder does not
        // keep a previous user's frame.
        if (appAttireUserListDto != null){
            holder.setVisible(R.id.iv_people_photo, true);
            Glide.with(mContext).load(appAttireUserListDto.getFace().getAttireImg()).into(iv_people_photo);
        }else {
            holder.setVisible(R.id.iv_people_photo, false);
        }

    }

    /**
     * Loads the static emoji into img and an animated one into gif: the result resource when
     * isGifResult is true, else the emoji itself. Visibility then follows the emoji's age. A zero
     * creation time, or an age over 2000 ms, marks it finished (state 3) and hides both views.
     * Otherwise, an unstarted item (state 0) plays: gif first, img after 1500 ms elapsed, nothing
     * after 3000 ms.
     */
    private void setResultEmoji(SkillHolder holder,ApplyGetMicsBean.DataBean.ListBean item) {
        ImageView gif = holder.getView(R.id.gif);
        ImageView img = holder.getView(R.id.img);

        Glide.with(mContext)
                .load(item.getGif_emoji())
                .into(img);
        if ( item.isGifResult()){
            Glide.with(mContext)
                    .asGif()
                    .load(item.getResurse())
                    .into(gif);
        }else {
            Glide.with(mContext)
                    .asGif()
                    .load(item.getGif_emoji())
                    .into(gif);
        }
        //开启计时器
        long createTime = item.getEmojiCreateTime();
        if (createTime == 0) {
            item.setPlayState(3);
            img.setVisibility(View.GONE);
            gif.setVisibility(View.GONE);
        } else {
            // Example: an emoji created 2500 ms ago is treated as already played. The holder's old
            // timer is cancelled so it cannot later show img over this row.
            if (System.currentTimeMillis() - createTime > 2000) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }

                item.setPlayState(3);
                gif.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
            } else {
                // Only state 0 starts playback. State 3 hides both views, and any other state
                // leaves visibility as the holder last had it.
                if (item.getPlayState() == 0) {
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }

                    // The timer runs 3000 ms from now, but the thresholds use time since creation.
                    // Example: bound 1000 ms after creation, ticks at about 1000–1500 ms elapsed
                    // keep the gif. Ticks from about 2000 ms show img. The >3000 branch hides both
                    // at about 3500 ms, and onFinish at about 4000 ms does the same.
                    holder.countDownTimer = new CountDownTimer(3000,500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long playTime = System.currentTimeMillis() - createTime;

                            if (playTime > 3000) {
                                item.setPlayState(3);
                                gif.setVisibility(View.GONE);
                                img.setVisibility(View.GONE);
                            }else if (playTime > 1500) {//切换为img
                                gif.setVisibility(View.GONE);
                                img.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFinish() {
                            item.setPlayState(3);
                            gif.setVisibility(View.GONE);
                            img.setVisibility(View.GONE);
                        }
                    };
                    // Shown before start() so the animated phase is visible immediately rather
                    // than after the first tick.
                    gif.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    holder.countDownTimer.start();
                } else if (item.getPlayState() == 3){
                    gif.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                }
            }
        }
    }
}
