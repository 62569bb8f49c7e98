/*
 * Row ViewHolder that also holds that row's countdown timer, so it can be cancelled when the row
 * is reused.
 */
package com.ok100.newoder.ui.adapter;

import android.os.CountDownTimer;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 带倒计时的条目 ViewHolder：countDownTimer 属于这一行，复用前由适配器取消。
 */
public class SkillHolder extends BaseViewHolder {

    /**
     * Null until a timer is started for this row.
     */
    public CountDownTimer countDownTimer;

    public SkillHolder(View view) {
        super(view);
    }
}
