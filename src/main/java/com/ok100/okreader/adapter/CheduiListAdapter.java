/*
 * Binds team rows and keeps their elapsed play time live. Each bind fills the name, title, a
 * horizontal label list, a current/max member count, a circular avatar and a join button. The
 * button's text, colors and the pin icon depend on the row's ranksType and the isZhubo flag. A
 * CountDownTimer calls notifyDataSetChanged every second so convert re-runs and recomputes the
 * elapsed time. The timer starts in the constructor, is cancelled when the adapter or its
 * RecyclerView leaves the window, and restarts on reattachment.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.CheduiListBean;
import com.ok100.okreader.utils.TimeUtils;

public class CheduiListAdapter extends BaseQuickAdapter<CheduiListBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    private int clickPosition = 0;
    private boolean isZhubo = false;
    private CountDownTimer mTimer;
    /**
     * Tied to the RecyclerView's own window attachment, so the per-second refresh stops while the
     * list is off screen and resumes when it returns. The null check keeps a running timer from
     * being replaced.
     */
    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (mTimer == null) {
                setStartTime();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            cancelTimer();
        }
    };

    public CheduiListAdapter(Context mContext) {
        super(R.layout.chedui_list_item);
        this.mContext = mContext;
        setStartTime();
    }

    public boolean isZhubo() {
        return isZhubo;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(mAttachListener);
        if (mTimer == null) {
            setStartTime();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mAttachListener);
        cancelTimer();
    }

    /**
     * Nulling the field is what lets the attach callbacks detect that a restart is needed.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setZhubo(boolean zhubo) {
        isZhubo = zhubo;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheduiListBean.DataBean.ListBean item) {
        helper.setText(R.id.textview1, item.getUserName());
        helper.setText(R.id.textview2, item.getRanksTitle());
        // A new label adapter and layout manager are created on every bind, including each
        // once-per-second refresh.
        CheduiLebalAdapter lebalAdapter = new CheduiLebalAdapter(mContext);
        RecyclerView tagRecycleview = helper.getView(R.id.tag_recycleview);
        lebalAdapter.setNewData(item.getRanksLabel());
        tagRecycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tagRecycleview.setAdapter(lebalAdapter);
        // Shown as current/max, for example 3/5.
        helper.setText(R.id.tv_number, item.getRanksNowPeopleNum() + "/" + item.getRanksPeopleNum());
        helper.addOnClickListener(R.id.tv_join);
        helper.addOnClickListener(R.id.iv_top);

        RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        ImageView imageview = helper.getView(R.id.iv_head);
        Glide.with(mContext)
                .load(item.getUserLogo())
                .apply(requestOptions)
                .into(imageview);

        String ranksType = item.getRanksType();

        // Type "1" is the open state. When isZhubo is true the row gets the dissolve label and the
        // pin icon; otherwise it gets the join label and no pin.
        if (ranksType.equals("1")) {
            if (isZhubo) {
                helper.setText(R.id.tv_join, "解散");
            } else {
                helper.setText(R.id.tv_join, "加入");
            }

            if (isZhubo) {
                helper.setVisible(R.id.iv_top, true);
            } else {
                helper.setVisible(R.id.iv_top, false);
            }

            helper.setVisible(R.id.tv_start_time, false);
            helper.setBackgroundRes(R.id.tv_join, R.drawable.shape_line_chedui_state_bg);
            helper.setTextColor(R.id.tv_join, Color.parseColor("#ffffe061"));
        } else if (ranksType.equals("2")) {
            helper.setVisible(R.id.iv_top, false);
            helper.setText(R.id.tv_join, "游戏中");
            try {
                helper.setVisible(R.id.tv_start_time, true);
                helper.setText(R.id.tv_start_time, getTime(item.getPlayTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setBackgroundRes(R.id.tv_join, R.drawable.shape_line_chedui_state_bg_false);
            helper.setTextColor(R.id.tv_join, Color.parseColor("#696A87"));
        } else {
            helper.setVisible(R.id.iv_top, false);
            helper.setVisible(R.id.tv_start_time, false);
            helper.setText(R.id.tv_join, "已解散");
            helper.setBackgroundRes(R.id.tv_join, R.drawable.shape_line_chedui_state_bg_false);
            helper.setTextColor(R.id.tv_join, Color.parseColor("#696A87"));
        }


        // Sort values above 99 pick chedui_ding_false, so "100" gets it and "5" gets chedui_ding.
        // A non-numeric or null value is swallowed and leaves the icon unchanged.
        try {
            if (Long.parseLong(item.getRanksSort()) > 99) {
                helper.setImageResource(R.id.iv_top, R.mipmap.chedui_ding_false);
            } else {
                helper.setImageResource(R.id.iv_top, R.mipmap.chedui_ding);
            }
        } catch (Exception e) {
        }

    }

    /**
     * The stamp from TimeUtils.dateToStamp is parsed as a long and subtracted from the current
     * time in milliseconds, and formatDuring formats the difference. Parse failures propagate to
     * the caller.
     */
    public String getTime(String playTime) throws Exception {
        return TimeUtils.formatDuring(System.currentTimeMillis() - Long.parseLong(TimeUtils.dateToStamp(playTime)));
    }


    // Refreshes the list every second for a day so the elapsed play time stays current
    public void setStartTime() {
        // Cancelling first keeps at most one timer from this adapter running, even when the
        // constructor and an attach both call this.
        cancelTimer();
        // 3600000 * 24 is 86,400,000 ms, about 86,400 one-second ticks. After that onFinish does
        // nothing, so refreshing stops until setStartTime runs again.
        mTimer = new CountDownTimer(3600000 * 24, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }
}
