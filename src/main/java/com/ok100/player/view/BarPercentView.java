/*
 * Draws a translucent background across the whole view and, on top of it, a solid fill whose width
 * is the given percentage of the view's width.
 */
package com.ok100.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 悬浮播放器的进度条: 按百分比 (0-100) 画出已播放的部分。
 */
public class BarPercentView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percentage;

    public BarPercentView(Context context) {
        this(context, null);
    }

    public BarPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#33FFFFFF"));
        barPaint.setColor(Color.parseColor("#FFE061"));
    }

    public void setPercentage(float percentage) {
        // Clamped to 0..100 so the fill never overruns or goes negative: 130 becomes 100 and -5
        // becomes 0. invalidate then schedules a redraw with the new value.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    public float getPercentage() {
        return percentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        // The fill width is width * percentage / 100, so 400 px at 25 gives 100 px; it is drawn
        // after the background so it sits on top.
        canvas.drawRect(0, 0, getWidth() * percentage / 100f, getHeight(), barPaint);
    }
}
